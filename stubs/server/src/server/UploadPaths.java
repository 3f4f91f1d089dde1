// Stand-in of the app's backend, for runs and tests: Qiniu upload tokens, Qiniu's form upload at "/", and stored files at /files/<key>.
package server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.CRC32;

import static server.Reply.json;
import static server.Reply.obj;

/**
 * The Qiniu SDK (7.0.6) checks a token before it sends anything: three parts split by ':', the
 * third an url-safe Base64 JSON policy with a non-empty {@code scope} and a non-zero
 * {@code deadline}. It takes an answer as Qiniu's only when it has a header named exactly
 * "X-Reqid"; the JDK server writes every header name as "X-reqid", so the SDK posts once more and
 * then completes with ResponseInfo.isOK() false but with this server's JSON answer.
 */
final class UploadPaths {

    private static final long TOKEN_SECONDS = 3600;

    private final State state;

    UploadPaths(State state) {
        this.state = state;
    }

    /** GET qiniucloud/getToken, no params: {success, token}. */
    Reply qiniuToken(Call call) {
        long deadline = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
        String policy = Reply.GSON.toJson(obj("scope", "sunshine", "deadline", deadline));
        String token = "stub:" + state.secret(12) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        state.uploadTokens.put(token, deadline);
        return json(obj("success", true, "token", token));
    }

    /** POST / as multipart/form-data: token, key (optional; the hash when missing), file, crc32 (optional). */
    Reply qiniuUpload(Call call) {
        if (!call.method.equals("POST")) {
            return qiniu(405, obj("error", "upload with POST"));
        }
        Long deadline = state.uploadTokens.get(call.param("token"));
        if (deadline == null || deadline < System.currentTimeMillis() / 1000) {
            return qiniu(401, obj("error", "bad token"));
        }
        Call.Part file = call.part("file");
        if (file == null) {
            return qiniu(400, obj("error", "file is empty"));
        }
        String crc32 = call.param("crc32");
        if (crc32 != null && !crc32.equals(String.valueOf(crc32(file.bytes)))) {
            return qiniu(406, obj("error", "crc32 not match"));
        }
        State.StoredFile stored = new State.StoredFile(typeOf(file), file.bytes);
        String key = call.param("key") != null ? call.param("key") : stored.hash;
        State.StoredFile old = state.files.get(key);
        if (old != null && !old.hash.equals(stored.hash)) {
            return qiniu(614, obj("error", "file exists"));
        }
        state.files.put(key, stored);
        return qiniu(200, obj("key", key, "hash", stored.hash));
    }

    /** GET /files/<key>, or /<key> as the app's image host names it: the stored bytes. */
    Reply file(Call call) {
        String prefix = call.path.startsWith("/files/") ? "/files/" : "/";
        State.StoredFile stored = state.files.get(call.path.substring(prefix.length()));
        if (stored == null) {
            return json(404, obj("error", "no such file"));
        }
        return Reply.bytes(stored.type, stored.bytes);
    }

    private Reply qiniu(int status, Object body) {
        return json(status, body).header("X-Reqid", state.secret(8));
    }

    private static long crc32(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return crc.getValue();
    }

    /** The part's own type, else a guess from the first bytes. */
    private static String typeOf(Call.Part part) {
        if (part.type != null && !part.type.equalsIgnoreCase("application/octet-stream")) {
            return part.type;
        }
        byte[] b = part.bytes;
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 8 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p') {
            return "video/mp4";
        }
        return "application/octet-stream";
    }
}
