/*
 * Handles the reply to a login request for LoginActivity. The loading dialog is shown on start
 * when present. A non-null body is parsed into a UserInfo and passed to handleLoginResult. A null
 * body, a failure or a netStatus of 0 dismisses the dialog, and the last two also show a toast.
 */
package com.brarotec.activity;

import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class ThirdLoginCallback extends RequestCallBackBase {
    final LoginActivity activity;

    ThirdLoginCallback(LoginActivity activity) {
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
        if(responseBody == null) {
            if(this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }
        } else {
            // The body is decoded with the platform default charset before UserInfoParse reads it.
            String response = new String(responseBody);
            UserInfo userInfoResp = UserInfoParse.parseToObject(response);
            // This path leaves the dialog open, and the class has no onFinish to close it.
            this.activity.handleLoginResult(userInfoResp);
        }

    }

    @Override
    public void onRequestNetStatus(int netStatus) {
        // Any netStatus other than 0 is ignored.
        if(netStatus == 0) {
            if(this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }

            ToastUtils.toastShow("无网络连接！请检查网络连接！");
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if(this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }

        ToastUtils.toastShow("登录失败！");
    }
}
