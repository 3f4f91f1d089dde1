// Stand-in of the app's backend, for runs and tests: the upload the Tencent video upload stand-in sends; the files are served at /files/<key>.
package server;

import java.net.URLConnection;

import static server.Reply.json;
import static server.Reply.obj;

/** One method per path. */
final class VideoPaths {

    private final State state;

    VideoPaths(State state) {
        this.state = state;
    }

    /**
     * POST /video/upload?bucket=&amp;path= as multipart/form-data: sign, file. Keeps the file under the
     * key bucket/path and answers {url}, where this server serves it.
     */
    Reply upload(Call call) {
        if (!call.method.equals("POST")) {
            return json(405, obj("error", "upload with POST"));
        }
        String bucket = call.text("bucket");
        String path = call.text("path").replaceFirst("^/+", "");
        if (bucket.isEmpty() || path.isEmpty()) {
            return json(400, obj("error", "bucket and path are needed"));
        }
        if (call.text("sign").isEmpty()) {
            return json(401, obj("error", "no sign"));
        }
        Call.Part file = call.part("file");
        if (file == null) {
            return json(400, obj("error", "file is empty"));
        }
        String key = bucket + "/" + path;
        String type = URLConnection.guessContentTypeFromName(key);
        state.files.put(key, new State.StoredFile(type != null ? type : "application/octet-stream", file.bytes));
        return json(obj("url", call.baseUrl + "/files/" + key));
    }
}
