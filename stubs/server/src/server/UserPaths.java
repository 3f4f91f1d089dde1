// Stand-in of the app's backend, for runs and tests: most user/* paths (accounts, captchas, third-party sign-in, regions, labels).
package server;

import java.util.ArrayList;
import java.util.List;

import static server.Reply.code;
import static server.Reply.json;
import static server.Reply.obj;

/** One method per path. Replies carry {@code code} as a string, as bean/parse/UserInfoParse reads it. */
final class UserPaths {

    private final State state;
    private final Community community;

    UserPaths(State state, Community community) {
        this.state = state;
        this.community = community;
    }

    /** POST phone, password: the password is taken from a form body only, never from the url. */
    Reply login(Call call) {
        if (!call.method.equals("POST")) {
            return code(Codes.FAILED);
        }
        User user = state.userByPhone(call.text("phone"));
        if (user == null) {
            return code(Codes.NO_ACCOUNT);
        }
        if (!user.password.equals(call.param("password"))) {
            return code(Codes.WRONG_PASSWORD);
        }
        return signedIn(user);
    }

    /** POST phone, password, sex (1 man, 2 woman), captcha; 5 points, as MyintegralActivity's table lists. */
    Reply register(Call call) {
        String phone = call.text("phone");
        String password = call.text("password");
        String sex = call.text("sex");
        if (!isPhone(phone)) {
            return code(Codes.BAD_PHONE);
        }
        if (state.userByPhone(phone) != null) {
            return code(Codes.REGISTERED);
        }
        if (!state.captchaMatches(phone, call.text("captcha"))) {
            return code(Codes.BAD_CAPTCHA);
        }
        if (password.isEmpty() || !(sex.equals("1") || sex.equals("2"))) {
            return code(Codes.FAILED);
        }
        state.useCaptcha(phone);
        User user = state.addUser(phone, password, Integer.parseInt(sex));
        community.award(user, 5);
        return signedIn(user);
    }

    /** GET phone. Always answers {@code captcha} ("" when the phone is not a phone number). */
    Reply getCaptcha(Call call) {
        String phone = call.text("phone");
        if (!isPhone(phone)) {
            return json(obj("code", Codes.BAD_PHONE, "captcha", ""));
        }
        return json(obj("code", Codes.OK, "captcha", state.newCaptcha(phone)));
    }

    /** POST token. */
    Reply checkToken(Call call) {
        return code(state.userByToken(call.param("token")) != null ? Codes.OK : Codes.EXPIRED);
    }

    /** POST phone, password, captcha. Answers only a code; the app signs in afterwards. */
    Reply changePassword(Call call) {
        String phone = call.text("phone");
        String password = call.text("password");
        User user = state.userByPhone(phone);
        if (user == null) {
            return code(Codes.BAD_PHONE);
        }
        if (!state.captchaMatches(phone, call.text("captcha"))) {
            return code(Codes.BAD_CAPTCHA);
        }
        if (password.isEmpty()) {
            return code(Codes.FAILED);
        }
        state.useCaptcha(phone);
        user.password = password;
        return code(Codes.OK);
    }

    /** POST thirdflagid, thirdflagtype (may be empty). */
    Reply thirdLogin(Call call) {
        String id = call.text("thirdflagid");
        if (id.isEmpty()) {
            return code(Codes.FAILED);
        }
        State.Identity identity = state.identity(call.text("thirdflagtype"), id);
        if (identity.userId != null) {
            return signedIn(state.users.get(identity.userId));
        }
        return json(obj("code", Codes.NOT_BOUND, "thirdToken", identity.thirdToken));
    }

    /** POST thirdToken, phone, captcha: binds the identity to the phone's existing account. */
    Reply bindUserPhone(Call call) {
        String phone = call.text("phone");
        State.Identity identity = state.identityByThirdToken(call.param("thirdToken"));
        if (identity == null) {
            return code(Codes.NO_ACCOUNT);
        }
        if (!state.captchaMatches(phone, call.text("captcha"))) {
            return code(Codes.BAD_CAPTCHA);
        }
        User user = state.userByPhone(phone);
        if (user == null) {
            // The captcha stays valid: the app sends it again with bindUserPhoneAdd.
            return code(Codes.NO_PHONE_ACCOUNT);
        }
        if (state.hasIdentityOfType(user, identity.type)) {
            return code(Codes.ALREADY_BOUND);
        }
        state.useCaptcha(phone);
        state.bind(identity, user);
        return signedIn(user);
    }

    /** POST thirdToken, phone, password, captcha: makes an account for the phone and binds the identity to it. */
    Reply bindUserPhoneAdd(Call call) {
        String phone = call.text("phone");
        String password = call.text("password");
        State.Identity identity = state.identityByThirdToken(call.param("thirdToken"));
        if (identity == null) {
            return code(Codes.NO_ACCOUNT);
        }
        if (!isPhone(phone)) {
            return code(Codes.BAD_PHONE);
        }
        if (!state.captchaMatches(phone, call.text("captcha"))) {
            return code(Codes.BAD_CAPTCHA);
        }
        if (state.userByPhone(phone) != null) {
            return code(Codes.REGISTERED);
        }
        if (password.isEmpty()) {
            return code(Codes.FAILED);
        }
        state.useCaptcha(phone);
        User user = state.addUser(phone, password, 0);
        state.bind(identity, user);
        return signedIn(user);
    }

    /** GET token. */
    Reply getCity(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return code(Codes.EXPIRED);
        }
        return json(obj("code", Codes.OK, "cityNameStr", user.cityName));
    }

    /** POST parentCode ("0" for the provinces): the children, as CityParse.getRegionals(). Empty at a leaf. */
    Reply findRegional(Call call) {
        String parentCode = call.text("parentCode");
        List<Object> regionals = new ArrayList<>();
        for (State.Place place : state.places) {
            if (place.parentCode.equals(parentCode)) {
                regionals.add(obj("code", place.code, "name", place.name, "parentCode", place.parentCode));
            }
        }
        return json(obj("code", parentCode.isEmpty() ? Codes.FAILED : Codes.OK, "regionals", regionals));
    }

    /** GET token, lableids ("1,2,3", or "" for none): replaces the user's labels. */
    Reply saveUserLabel(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return code(Codes.EXPIRED);
        }
        List<Integer> ids = new ArrayList<>();
        for (String piece : call.text("lableids").split(",")) {
            if (piece.isBlank()) {
                continue;
            }
            Integer id = knownLabel(piece.trim());
            if (id == null) {
                return code(Codes.FAILED);
            }
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        user.labelIds = ids;
        return json(obj("code", Codes.OK, "lableids", ids));
    }

    private Integer knownLabel(String text) {
        for (Data.Label label : state.data.labels) {
            if (String.valueOf(label.id).equals(text)) {
                return label.id;
            }
        }
        return null;
    }

    private Reply signedIn(User user) {
        return json(obj("code", Codes.OK, "token", state.issueToken(user), "user", user));
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }
}
