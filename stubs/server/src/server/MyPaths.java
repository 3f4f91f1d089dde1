// Stand-in of the app's backend, for runs and tests: the "My" screen's paths (sign-in and points, feedback, password, profile, delivery addresses).
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Reply.json;
import static server.Reply.obj;

/** One method per path. Replies carry {@code code} as a string and {@code success}, as the screens read them. */
final class MyPaths {

    /** editPassWord/updatePassWord: the old password is wrong. */
    static final String WRONG_OLD_PASSWORD = "1009";
    /** signUser/sign: already signed in today. */
    static final String SIGNED_TODAY = "1023";

    /** One delivery address; Gson writes it as bean.DeliveryAddressListModel reads it. */
    static final class Address {
        final int id;
        String linkman;
        String linkphone;
        String detailaddress;

        Address(int id) {
            this.id = id;
        }
    }

    /** One piece of feedback. */
    static final class Feedback {
        final int userId;
        final String content;
        final String time;

        Feedback(int userId, String content, String time) {
            this.userId = userId;
            this.content = content;
            this.time = time;
        }
    }

    private final State state;
    /** Keeps the points, with those earned in circles. */
    private final Community community;
    /** User id → the last day the user signed in. */
    private final Map<Integer, LocalDate> signedOn = new HashMap<>();
    /** User id → the user's addresses, in the order they were added. */
    private final Map<Integer, List<Address>> addresses = new HashMap<>();
    /** User id → the id of the user's default address. */
    private final Map<Integer, Integer> defaultAddress = new HashMap<>();
    private int lastAddressId;
    final List<Feedback> feedbacks = new ArrayList<>();

    MyPaths(State state, Community community) {
        this.state = state;
        this.community = community;
    }

    void routes(StubServer server) {
        server.app("feedback/doFeedBack", this::doFeedBack);
        server.app("signUser/sign", this::sign);
        server.app("user/getScore", this::getScore);
        server.app("editPassWord/updatePassWord", this::updatePassWord);
        server.app("userInfoUpdate/userUpdate", this::userUpdate);
        server.app("userDeliveryAddress/getDeliveryAddressList", this::addressList);
        server.app("userDeliveryAddress/saveDefaultDeliveryAddress", this::saveDefaultAddress);
        server.app("userDeliveryAddress/delDeliveryAddress", this::deleteAddress);
        server.app("userDeliveryAddress/addOrUpdateDeliveryAddress", this::addOrUpdateAddress);
    }

    /** POST loginId (a user id), content: {code, success}. */
    Reply doFeedBack(Call call) {
        User user = state.users.get(Pages.number(call.text("loginId"), -1));
        if (user == null) {
            return json(obj("code", Codes.NO_ACCOUNT, "success", false));
        }
        String content = call.param("content");
        if (content == null || content.isEmpty()) {
            return json(obj("code", Codes.FAILED, "success", false));
        }
        feedbacks.add(new Feedback(user.id, content, LocalDateTime.now().format(State.TIME)));
        return json(obj("code", Codes.OK, "success", true));
    }

    /**
     * POST token: once a day, +2 points (doubled for a VIP): {code, success, score}. A second time the
     * same day: {code "1023", success false, error}.
     */
    Reply sign(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false, "error", "登录已过期"));
        }
        LocalDate today = LocalDate.now();
        if (today.equals(signedOn.get(user.id))) {
            return json(obj("code", SIGNED_TODAY, "success", false, "error", "今日已签到"));
        }
        signedOn.put(user.id, today);
        community.award(user, 2);
        return json(obj("code", Codes.OK, "success", true, "score", String.valueOf(community.points.get(user.id))));
    }

    /** POST token: {code, success, score} (score as a string). */
    Reply getScore(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false));
        }
        return json(obj("code", Codes.OK, "success", true, "score", String.valueOf(community.points.getOrDefault(user.id, 0))));
    }

    static boolean isVip(User user) {
        try {
            return LocalDateTime.parse(user.validTime, State.TIME).isAfter(LocalDateTime.now());
        } catch (DateTimeParseException | NullPointerException e) {
            return false;
        }
    }

    /** POST token, oldPassWord, newPassWord: {code, success}; code "1009" when the old password is wrong. */
    Reply updatePassWord(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false));
        }
        if (!user.password.equals(call.param("oldPassWord"))) {
            return json(obj("code", WRONG_OLD_PASSWORD, "success", false));
        }
        String password = call.text("newPassWord");
        if (password.isEmpty()) {
            return json(obj("code", Codes.FAILED, "success", false));
        }
        user.password = password;
        return json(obj("code", Codes.OK, "success", true));
    }

    /**
     * POST token, mark, content. mark: 1 birthday "yyyy-M-d", 2 avatar (the key of a file
     * uploaded here), 3 nickname, 4 sex "1"/"2", 5 "provinceCode,cityCode,districtCode", 6 email,
     * 7 description. Answers {code, success}.
     */
    Reply userUpdate(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false));
        }
        String content = call.text("content");
        boolean done;
        switch (call.text("mark")) {
            case "1":
                done = setBirthday(user, content);
                break;
            case "2":
                done = state.files.containsKey(content);
                if (done) {
                    user.imgpath = call.baseUrl + "/files/" + content;
                }
                break;
            case "3":
                done = !content.isEmpty();
                if (done) {
                    user.nickname = content;
                }
                break;
            case "4":
                done = content.equals("1") || content.equals("2");
                if (done) {
                    user.sex = Integer.parseInt(content);
                }
                break;
            case "5":
                done = setCity(user, content);
                break;
            case "6":
                user.email = content;
                done = true;
                break;
            case "7":
                user.description = content;
                done = true;
                break;
            default:
                done = false;
        }
        if (!done) {
            return json(obj("code", Codes.FAILED, "success", false));
        }
        return json(obj("code", Codes.OK, "success", true));
    }

    private static boolean setBirthday(User user, String content) {
        String[] parts = content.split("-");
        if (parts.length != 3) {
            return false;
        }
        try {
            LocalDate day = LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            user.birthday = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The names of the three regions, each a child of the one before, joined by spaces. */
    private boolean setCity(User user, String content) {
        String[] codes = content.split(",");
        if (codes.length != 3) {
            return false;
        }
        List<String> names = new ArrayList<>();
        String parent = "0";
        for (String code : codes) {
            State.Place place = place(code.trim(), parent);
            if (place == null) {
                return false;
            }
            names.add(place.name);
            parent = place.code;
        }
        user.cityName = String.join(" ", names);
        return true;
    }

    private State.Place place(String code, String parentCode) {
        for (State.Place place : state.places) {
            if (place.code.equals(code) && place.parentCode.equals(parentCode)) {
                return place;
            }
        }
        return null;
    }

    // Delivery addresses

    /** POST token: {code, success, list:[{id, linkman, linkphone, detailaddress}]}, in the order they were added. */
    Reply addressList(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false, "error", "登录已过期"));
        }
        return json(obj("code", Codes.OK, "success", true, "list", addressesOf(user)));
    }

    /** POST token, id: {code, success, error}. */
    Reply saveDefaultAddress(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false, "error", "登录已过期"));
        }
        Address address = addressOf(user, call.text("id"));
        if (address == null) {
            return json(obj("code", Codes.FAILED, "success", false, "error", "没有这个地址"));
        }
        defaultAddress.put(user.id, address.id);
        return json(obj("code", Codes.OK, "success", true, "error", ""));
    }

    /** POST token, id: {code, success, error}. */
    Reply deleteAddress(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false, "error", "登录已过期"));
        }
        Address address = addressOf(user, call.text("id"));
        if (address == null) {
            return json(obj("code", Codes.FAILED, "success", false, "error", "没有这个地址"));
        }
        addressesOf(user).remove(address);
        defaultAddress.remove(user.id, address.id);
        return json(obj("code", Codes.OK, "success", true, "error", ""));
    }

    /** POST token, id ("" for a new address), linkman, linkphone, detailaddress: {code, success, error, id}. */
    Reply addOrUpdateAddress(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false, "error", "登录已过期"));
        }
        String linkman = call.text("linkman");
        String linkphone = call.text("linkphone");
        String detailaddress = call.text("detailaddress");
        if (linkman.isEmpty() || linkphone.isEmpty() || detailaddress.isEmpty()) {
            return json(obj("code", Codes.FAILED, "success", false, "error", "请填写完整"));
        }
        Address address;
        if (call.text("id").isEmpty()) {
            address = new Address(++lastAddressId);
            addressesOf(user).add(address);
        } else {
            address = addressOf(user, call.text("id"));
            if (address == null) {
                return json(obj("code", Codes.FAILED, "success", false, "error", "没有这个地址"));
            }
        }
        address.linkman = linkman;
        address.linkphone = linkphone;
        address.detailaddress = detailaddress;
        return json(obj("code", Codes.OK, "success", true, "error", "", "id", address.id));
    }

    /** The user's default address (else the first one), as one line; "" when there is none. */
    String shippingAddress(User user) {
        List<Address> list = addressesOf(user);
        Address chosen = addressOf(user, String.valueOf(defaultAddress.get(user.id)));
        if (chosen == null && !list.isEmpty()) {
            chosen = list.get(0);
        }
        return chosen == null ? "" : chosen.linkman + " " + chosen.linkphone + " " + chosen.detailaddress;
    }

    private List<Address> addressesOf(User user) {
        return addresses.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    private Address addressOf(User user, String id) {
        for (Address address : addressesOf(user)) {
            if (String.valueOf(address.id).equals(id)) {
                return address;
            }
        }
        return null;
    }
}
