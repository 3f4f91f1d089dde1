/*
 * Handles the circle sign-in request. The loading dialog is shown on start and closed on finish. A
 * successful parsed reply toasts the points message and locks the sign-in button, and any other
 * reply or a failure toasts the failure message.
 */
package com.brarotec.activity.circle;

import android.graphics.Color;

import com.brarotec.bean.parse.BaseResponse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.JsonParser;

import org.apache.http.Header;

class SignInCallback extends RequestCallBackBase{

    final CircleDetailActivity activity;

    SignInCallback(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.loadingDialog.show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        BaseResponse base = JsonParser.getParseBean(new String(bytes), BaseResponse.class);
        // An unparseable body, which gives null, and a reply marked unsuccessful both lead to the
        // failure toast.
        if (null != base && base.isSuccess())
        {
            // verifVip only picks which message is shown: +2 points for a VIP and +1 otherwise.
            // The points are not counted here.
            if(activity.verifVip()){
                ToastUtils.toastShow("签到成功,积分+2");
            }else{
                ToastUtils.toastShow("签到成功,积分+1");
            }

            // After success the button shows the signed label in white and is disabled, so it
            // cannot send a second sign-in.
            activity.signButton
                    .setText("已签到");
            activity.signButton
                    .setTextColor(Color.WHITE);
            activity.signButton
                    .setEnabled(false);
        } else {
            ToastUtils.toastShow("签到失败");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        ToastUtils.toastShow("签到失败");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Closing the dialog in onFinish covers success and failure alike.
        activity.loadingDialog.dismiss();
    }
}
