/*
 * Parses a JSON reply into a UserInfo, caches it in the static sUserInfo and persists it through
 * SharedPreferenceUtils under the name UserInfo. getUserInfo reloads the cache from storage, and
 * removeUserInfo clears both the cache and the stored copy.
 */
package com.brarotec.bean.parse;

import com.brarotec.api.ResultCodes;
import com.brarotec.bean.UserInfo;
import com.brarotec.framework.sharedPreferences.SharedPreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParse extends BaseParse {
    private static final String TAG = "UserInfoParse";

    /**
     * Shared by all four methods, so parseToObject can return and modify the same instance an
     * earlier call cached.
     */
    private static UserInfo sUserInfo;

    public static UserInfo parseToObject(String data) {
        // Kept as the result code when the JSON fails to parse before the code key is read.
        String code = ResultCodes.CODE_1100;
        String token = null;
        String thirdToken = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            code = jsonObject.getString("code");
            // Only a CODE_1000 reply reads token and user; the token is set before saving, so the
            // stored copy includes it.
            if (code.equals(ResultCodes.CODE_1000)) {
                token = jsonObject.getString("token");
                String user = jsonObject.getString("user");
                sUserInfo = getGson().fromJson(user, UserInfo.class);
                sUserInfo.setToken(token);
                saveUserInfo(sUserInfo);
            }
            // For any other code thirdToken stays null, and it is still written onto the returned
            // object below, clearing any earlier value.
            if (code.equals(ResultCodes.CODE_1014)) {
                thirdToken = jsonObject.getString("thirdToken");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When nothing was parsed and no earlier call cached a user, an empty UserInfo carries the
        // code and thirdToken back.
        if (sUserInfo == null) {
            sUserInfo = new UserInfo();
        }
        sUserInfo.setThirdToken(thirdToken);
        sUserInfo.setCode(code);
        return sUserInfo;
    }

    public static void saveUserInfo(UserInfo userInfo) {
        UserInfoParse.sUserInfo = userInfo;
        SharedPreferenceUtils.getInstance("UserInfo").saveToShared("UserInfo", userInfo);
    }
    public static UserInfo getUserInfo(){
        // Replaces the cache with whatever storage returns, cast to UserInfo.
        sUserInfo = (UserInfo) SharedPreferenceUtils.getInstance("UserInfo").queryForSharedToObject("UserInfo");
        return sUserInfo;
    }
    public static void removeUserInfo(){
        sUserInfo=null;
        SharedPreferenceUtils.getInstance("UserInfo").removeMes("UserInfo");
    }
}
