// Stand-in of the app's backend, for runs and tests: one account; its JSON form is the `user` object the app reads as UserInfo.
package server;

import java.util.ArrayList;
import java.util.List;

/** Gson writes every field that is not transient, in the names bean.UserInfo reads. */
final class User {
    int id;
    String phone;
    String nickname = "";
    String imgpath = "";
    /** 1 man, 2 woman, 0 not given. */
    int sex;
    /** Epoch milliseconds, 0 when not given. */
    long birthday;
    String cityName = "";
    String email = "";
    String description = "";
    /** VIP valid until, "yyyy-MM-dd HH:mm:ss"; set to the sign-up time, so a new account is no VIP. */
    String validTime;
    String rytoken;

    transient String password;
    /** Interest labels saved by user/saveUserLabel. */
    transient List<Integer> labelIds = new ArrayList<>();
}
