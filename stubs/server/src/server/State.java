// Stand-in of the app's backend, for runs and tests: everything the server holds in memory, and the data file it loads.
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Handlers run one at a time (StubServer locks this object), so nothing here is synchronized. */
final class State {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A region with the code of its parent ("0" for a province). */
    static final class Place {
        final String code;
        final String name;
        final String parentCode;

        Place(String code, String name, String parentCode) {
            this.code = code;
            this.name = name;
            this.parentCode = parentCode;
        }
    }

    /** A third-party sign-in (type + id); it has a thirdToken until it is bound to an account. */
    static final class Identity {
        final String type;
        final String id;
        Integer userId;
        String thirdToken;

        Identity(String type, String id) {
            this.type = type;
            this.id = id;
        }
    }

    /** An uploaded (or drawn) file, served at /files/<key>. */
    static final class StoredFile {
        final String type;
        final byte[] bytes;
        final String hash;

        StoredFile(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
            this.hash = sha1(bytes);
        }
    }

    private final SecureRandom random = new SecureRandom();
    private int lastUserId;

    /** What the data file holds. */
    Data data = new Data();
    /** Every region of the data file, parents before children. */
    final List<Place> places = new ArrayList<>();

    final Map<Integer, User> users = new LinkedHashMap<>();
    /** Login token → user id. A user may hold several (one per sign-in). */
    final Map<String, Integer> tokens = new HashMap<>();
    /** Phone → the last captcha sent to it; removed once a request has used it. */
    final Map<String, String> captchas = new HashMap<>();
    /** type + ":" + id → identity. */
    final Map<String, Identity> identities = new LinkedHashMap<>();
    /** Qiniu upload token → its deadline, epoch seconds. */
    final Map<String, Long> uploadTokens = new HashMap<>();
    /** File key → file. */
    final Map<String, StoredFile> files = new LinkedHashMap<>();

    void load() throws IOException {
        try (InputStream in = State.class.getResourceAsStream("/server-data.json")) {
            if (in == null) {
                throw new IOException("server-data.json is not on the class path");
            }
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        addPlaces(data.regions, "0");
        for (Data.Label label : data.labels) {
            files.put(labelFileKey(label), Pages.picture(label.color));
        }
    }

    private void addPlaces(List<Data.Region> regions, String parentCode) {
        for (Data.Region region : regions) {
            places.add(new Place(region.code, region.name, parentCode));
            addPlaces(region.children, region.code);
        }
    }

    static String labelFileKey(Data.Label label) {
        return "label-" + label.id + ".png";
    }

    // Users and tokens

    User addUser(String phone, String password, int sex) {
        User user = new User();
        user.id = ++lastUserId;
        user.phone = phone;
        user.password = password;
        user.sex = sex;
        user.validTime = LocalDateTime.now().format(TIME);
        user.rytoken = secret(16);
        users.put(user.id, user);
        return user;
    }

    User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String issueToken(User user) {
        String token = secret(16);
        tokens.put(token, user.id);
        return token;
    }

    // Captchas

    String newCaptcha(String phone) {
        String captcha = String.format("%06d", random.nextInt(1_000_000));
        captchas.put(phone, captcha);
        return captcha;
    }

    boolean captchaMatches(String phone, String captcha) {
        String sent = captchas.get(phone);
        return sent != null && sent.equals(captcha);
    }

    void useCaptcha(String phone) {
        captchas.remove(phone);
    }

    // Third-party identities

    /** The identity, made (with a fresh thirdToken) on first sight. */
    Identity identity(String type, String id) {
        return identities.computeIfAbsent(type + ":" + id, key -> {
            Identity identity = new Identity(type, id);
            identity.thirdToken = secret(16);
            return identity;
        });
    }

    /** The unbound identity that holds this thirdToken, or null. */
    Identity identityByThirdToken(String thirdToken) {
        for (Identity identity : identities.values()) {
            if (identity.thirdToken != null && identity.thirdToken.equals(thirdToken)) {
                return identity;
            }
        }
        return null;
    }

    boolean hasIdentityOfType(User user, String type) {
        for (Identity identity : identities.values()) {
            if (identity.type.equals(type) && Integer.valueOf(user.id).equals(identity.userId)) {
                return true;
            }
        }
        return false;
    }

    void bind(Identity identity, User user) {
        identity.userId = user.id;
        identity.thirdToken = null;
    }

    // Helpers

    /** Random bytes as lowercase hex. */
    String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String sha1(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
