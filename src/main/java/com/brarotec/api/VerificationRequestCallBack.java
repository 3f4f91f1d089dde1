/*
 * Handles the captcha response for VerificationCodeService. A non-null body is parsed into
 * VerificationInfo, tagged with the requested phone number and stored on the service before
 * onCodeResult shows the outcome. A failed request stops the countdown and shows a failure toast.
 */
package com.brarotec.api;

import com.brarotec.bean.parse.VerificationParse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class VerificationRequestCallBack extends RequestCallBackBase {
    final VerificationCodeService owner;
    final String phone;

    VerificationRequestCallBack(VerificationCodeService owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // A null body leaves the service untouched and shows nothing.
        if (response != null) {
            owner.verificationInfo = VerificationParse.parseToObject(new String(response));
            owner.verificationInfo.setPhone(phone);
            owner.onCodeResult(owner.verificationInfo);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Clearing the flag ends CountdownTask's loop at its next check, so the button resets
        // within about a second.
        owner.counting = false;
        ToastUtils.toastShow("验证码获取失败！");
    }
}
