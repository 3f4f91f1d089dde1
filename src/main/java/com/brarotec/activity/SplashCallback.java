/*
 * Checks the reply to a user-info request made from the splash screen. When the body is JSON whose
 * code is anything other than CODE_1000, the stored user info is removed. A null body, unparsable
 * JSON or a failure changes nothing.
 */
package com.brarotec.activity;

import com.brarotec.api.ResultCodes;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SplashCallback extends RequestCallBackBase {
    final SplashScreenActivity activity;

    SplashCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            if(responseBody != null) {
                JSONObject json = new JSONObject(new String(responseBody));
                // getString throws JSONException when code is absent, so such a reply keeps the
                // stored login.
                String code = json.getString("code");
                // A stored login that the server no longer accepts is cleared
                if(!code.equals(ResultCodes.CODE_1000)) {
                    UserInfoParse.removeUserInfo();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A failed request keeps the stored user info.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
