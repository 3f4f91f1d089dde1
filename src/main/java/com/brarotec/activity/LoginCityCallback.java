/*
 * Handles the reply to a login-time request whose answer may carry a city name for a user already
 * in hand. A reply whose code equals CODE_1000 stores cityNameStr on the user and saves the user.
 * Any other code, or unparsable JSON, leaves the user as is, and either way a non-null body passes
 * the user on to handleLoginResult. A failure, a netStatus of 0 and onFinish each dismiss the
 * activity's loading dialog if it exists.
 */
package com.brarotec.activity;

import com.brarotec.api.ResultCodes;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoginCityCallback extends RequestCallBackBase {
    final LoginActivity activity;
    final UserInfo userInfo;

    LoginCityCallback(LoginActivity activity, UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // On a null body, handleLoginResult is not called here.
        if(responseBody == null) {
            if(this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }
        } else {
            try {
                // The body is decoded with the platform default charset.
                JSONObject json = new JSONObject(new String(responseBody));
                String code = json.getString("code");
                // getString throws JSONException when code or cityNameStr is absent, which skips
                // the save but not the hand-off below.
                if(code.equals(ResultCodes.CODE_1000)) {
                    String cityNameStr = json.getString("cityNameStr");
                    userInfo.setCityName(cityNameStr);
                    UserInfoParse.saveUserInfo(userInfo);
                }
            } catch (JSONException e) {
             e.printStackTrace();
            }
            // Sits after the try, so login still continues with the constructor's userInfo even
            // when the JSON could not be read.
            this.activity.handleLoginResult(userInfo);
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if(this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }

        ToastUtils.toastShow("登录失败！");
    }

    @Override
    public void onRequestNetStatus(int netStatus) {
        // Only 0 is handled; any other status is ignored here.
        if(netStatus == 0) {
            if(this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }

            ToastUtils.toastShow("无网络连接！请检查网络连接！");
        }

    }

    @Override
    public void onFinish() {
        if(this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }

    }
}
