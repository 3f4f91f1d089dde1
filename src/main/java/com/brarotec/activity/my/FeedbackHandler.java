package com.brarotec.activity.my;

import android.os.Handler;
import android.os.Message;

import com.brarotec.api.ResultCodes;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;

/**
 * Closes the feedback screen only when resultCode is "1000" and success is true. Otherwise
 * nothing is shown.
 */
class FeedbackHandler extends Handler {

    private final MyfeedbackActivity activity;

    FeedbackHandler(MyfeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        L.s("feedbackSuccess-----" + activity.resultCode + "-----" + activity.success);
        if (activity.resultCode.equals(ResultCodes.CODE_1000) && activity.success) {
            ToastUtils.toastShow("感谢您的吐槽！");
            activity.finish();
        }
    }
}
