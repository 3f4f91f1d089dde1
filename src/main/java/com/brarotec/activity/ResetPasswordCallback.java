/*
 * Handles the reply to a password reset request for ResetPasswordActivity. Success and failure
 * both dismiss the loading dialog first. A non-null body is parsed into a UserInfo for
 * handleResetResult, and a failure shows a toast.
 */
package com.brarotec.activity;

import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class ResetPasswordCallback extends RequestCallBackBase {
    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        this.activity.loadingDialog.dismiss();
        // A null body only closes the dialog, with no result or message.
        if(responseBody != null) {
            String response = new String(responseBody);
            UserInfo userInfoResp = UserInfoParse.parseToObject(response);
            this.activity.handleResetResult(userInfoResp);
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        this.activity.loadingDialog.dismiss();
        ToastUtils.toastShow("密码设置失败");
    }
}
