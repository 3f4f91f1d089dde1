/*
 * Handles the reply to a password login request for LoginActivity. The loading dialog is shown on
 * start if the activity has one, and each dismiss call checks for null first.
 */
package com.brarotec.activity;

import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

/**
 * Handles replies the same way ThirdLoginCallback does. A parsed reply goes to handleLoginResult. A
 * null body, failure or netStatus 0 hides the loading dialog, and there is no onFinish to hide it
 * otherwise.
 */
class PasswordLoginCallback extends RequestCallBackBase {
    final LoginActivity activity;

    PasswordLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if(this.activity.loadingDialog != null) {
            this.activity.loadingDialog.show();
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A null body ends the request here with the dialog hidden and no message or result.
        if(responseBody == null) {
            if(this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }
        } else {
            // The body is decoded with the platform default charset, and handleLoginResult
            // receives whatever UserInfoParse returns for it.
            String response = new String(responseBody);
            UserInfo userInfoResp = UserInfoParse.parseToObject(response);
            // This path does not dismiss the dialog itself.
            this.activity.handleLoginResult(userInfoResp);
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
        // Only 0 is handled; any other status leaves the dialog as it is.
        if(netStatus == 0) {
            if(this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }

            ToastUtils.toastShow("无网络连接！请检查网络连接！");
        }

    }
}
