// Stand-in of the app's backend, for runs and tests: the HTTP server, its life cycle and its routing table.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working replacement of the backend at {@code /sunshine/app/...}, listening on 127.0.0.1.
 * Every answer is computed from the in-memory {@link State}. To serve a new path, write one
 * handler method in a *Paths class and register it with one line, in {@link #routes()} or in the
 * routes() of the *Paths class that it calls.
 */
public final class StubServer {

    /** Where the app's paths live. */
    public static final String APP = "/sunshine/app/";

    /** One handler per path. It runs while holding the lock on the state. */
    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private final State state = new State();
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefixed = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService workers;

    private void routes() {
        Community community = new Community(state);
        community.routes(this);
        UserPaths user = new UserPaths(state, community);
        app("user/login", user::login);
        app("user/register", user::register);
        app("user/getCaptcha", user::getCaptcha);
        app("user/checktoken", user::checkToken);
        app("user/changePassword", user::changePassword);
        app("user/thirdLogin", user::thirdLogin);
        app("user/bindUserPhone", user::bindUserPhone);
        app("user/bindUserPhoneAdd", user::bindUserPhoneAdd);
        app("user/getCity", user::getCity);
        app("user/findRegional", user::findRegional);
        app("user/saveUserLabel", user::saveUserLabel);

        CmsPaths cms = new CmsPaths(state);
        app("cms/label/list", cms::labelList);

        UploadPaths upload = new UploadPaths(state);
        app("qiniucloud/getToken", upload::qiniuToken);
        exact.put("/", upload::qiniuUpload);
        prefixed.put("/files/", upload::file);

        new ShopPaths(state, community).routes(this, prefixed);
        ChatPaths chat = new ChatPaths(state);
        app("user/getrytoken", chat::ryToken);
        exact.put("/rong/connect", chat::connect);
        prefixed.put(ChatPaths.ROOMS, chat::messages);

        VideoPaths video = new VideoPaths(state);
        exact.put("/video/upload", video::upload);
        // Last, so that it takes only what no other path does: the image host's /<key>.
        prefixed.put("/", upload::file);
    }

    void app(String path, Handler handler) {
        exact.put(APP + path, handler);
    }

    /** Starts a server on 127.0.0.1, with the data file loaded; port 0 picks any free port. */
    public static StubServer start(int port) {
        StubServer server = new StubServer();
        try {
            server.state.load();
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.routes();
        server.workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.workers);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    /** The base address, for example http://127.0.0.1:12345 (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(start(port).url());
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = Call.read(exchange, url());
            Handler handler = find(call.path);
            if (handler == null) {
                reply = Reply.json(404, Reply.obj("error", "no such path: " + call.path));
            } else {
                synchronized (state) {
                    reply = handler.handle(call);
                }
            }
        } catch (Exception e) {
            reply = Reply.json(500, Reply.obj("error", e.toString()));
        }
        send(exchange, reply);
    }

    private Handler find(String path) {
        Handler handler = exact.get(path);
        if (handler != null) {
            return handler;
        }
        for (Map.Entry<String, Handler> entry : prefixed.entrySet()) {
            if (path.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        boolean head = exchange.getRequestMethod().equalsIgnoreCase("HEAD");
        exchange.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(reply.body);
            }
        }
    }
}
