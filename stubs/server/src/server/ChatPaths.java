// Stand-in of the app's backend, for runs and tests: user/getrytoken, and the chat rooms the RongCloud stand-in talks to under /rong/.
package server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Reply.json;
import static server.Reply.obj;

/**
 * The RongCloud stand-in (stubs/sdk/io/rong) signs in with a user's {@code rytoken} and sends it
 * with every chat-room call. Chat rooms are made on first use and kept in memory.
 */
final class ChatPaths {

    static final String ROOMS = "/rong/chatroom/";
    private static final String MESSAGES = "/messages";

    /** One chat-room message; Gson writes it as the stand-in reads it. */
    static final class Message {
        final String senderId;
        final String name;
        final String content;
        final String time;

        Message(String senderId, String name, String content, String time) {
            this.senderId = senderId;
            this.name = name;
            this.content = content;
            this.time = time;
        }
    }

    private final State state;
    /** Chat room id → its messages, oldest first. */
    private final Map<String, List<Message>> rooms = new HashMap<>();

    ChatPaths(State state) {
        this.state = state;
    }

    /** POST token (the login token): {code, success, rytoken, userid, imgpath}, as ClassNetDataUtils reads it. */
    Reply ryToken(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false));
        }
        return json(obj("code", Codes.OK, "success", true, "rytoken", user.rytoken, "userid", user.id,
                "imgpath", user.imgpath));
    }

    /** POST /rong/connect token (a rytoken): {userId}, or 401 for a token no user holds. */
    Reply connect(Call call) {
        User user = userByRyToken(call.param("token"));
        if (user == null) {
            return json(401, obj("error", "token incorrect"));
        }
        return json(obj("userId", String.valueOf(user.id)));
    }

    /**
     * /rong/chatroom/&lt;id&gt;/messages with token (a rytoken). GET: {messages}, oldest first. POST content
     * and name (the sender's attached name; the user's nickname when missing): the stored message.
     */
    Reply messages(Call call) {
        if (!call.path.endsWith(MESSAGES) || call.path.length() <= ROOMS.length() + MESSAGES.length()) {
            return json(404, obj("error", "no such path: " + call.path));
        }
        User user = userByRyToken(call.param("token"));
        if (user == null) {
            return json(401, obj("error", "token incorrect"));
        }
        String roomId = call.path.substring(ROOMS.length(), call.path.length() - MESSAGES.length());
        List<Message> messages = rooms.computeIfAbsent(roomId, id -> new ArrayList<>());
        if (call.method.equals("GET")) {
            return json(obj("messages", messages));
        }
        if (!call.method.equals("POST")) {
            return json(405, obj("error", "read with GET, send with POST"));
        }
        String content = call.text("content");
        if (content.isEmpty()) {
            return json(400, obj("error", "content is empty"));
        }
        String name = call.param("name") != null ? call.param("name") : user.nickname;
        Message message = new Message(String.valueOf(user.id), name, content, LocalDateTime.now().format(State.TIME));
        messages.add(message);
        return json(message);
    }

    private User userByRyToken(String rytoken) {
        for (User user : state.users.values()) {
            if (user.rytoken.equals(rytoken)) {
                return user;
            }
        }
        return null;
    }
}
