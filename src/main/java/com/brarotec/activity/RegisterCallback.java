/*
 * Carries a registration request for RegisterActivity, showing the loading dialog on start and
 * dismissing it on finish when present. A non-null body is parsed into a UserInfo for
 * handleRegisterResult. A failure shows a toast and logs the status code with the error.
 */
package com.brarotec.activity;

import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class RegisterCallback extends RequestCallBackBase {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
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
        // A null body is passed over, and onFinish still hides the dialog.
        if(responseBody != null) {
            String response = new String(responseBody);
            UserInfo userInfoResp = UserInfoParse.parseToObject(response);
            this.activity.handleRegisterResult(userInfoResp);
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.toastShow("提交失败，请重新提交");
        // Logged under the activity's TAG as the status code, an arrow, then the error text, for
        // example 500---->followed by the message.
        L.e(this.activity.TAG, statusCode + "---->" + error.toString());
    }

    @Override
    public void onFinish() {
        if(this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }

    }
}
