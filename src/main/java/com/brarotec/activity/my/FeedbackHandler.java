package com.brarotec.activity.my;

import android.os.Handler;
import android.os.Message;

import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;

/**
 * Closes the feedback screen only when pendingText is "1000" and submitting is true. Otherwise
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
        L.s("feedbackSuccess-----" + activity.pendingText + "-----" + activity.submitting);
        if (activity.pendingText.equals("1000") && activity.submitting) {
            ToastUtils.toastShow("感谢您的吐槽！");
            activity.finish();
        }
    }
}
