/*
 * Maps the change-password result code to one of three toasts. Only CODE_1000 also closes the
 * screen, and CODE_1009 gets a wrong-old-password toast.
 */
package com.brarotec.activity.my;

import android.os.Handler;
import android.os.Message;

import com.brarotec.api.ResultCodes;
import com.brarotec.framework.widgets.ToastUtils;

/**
 * Shows the password change outcome from activity.resultCode. Any message triggers it, whatever its
 * what value.
 */
class ChangePasswordHandler extends Handler {

    private final MychangepasswordActivity activity;

    ChangePasswordHandler(MychangepasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // resultCode must be non-null when a message arrives, since equals is called on it.
        if (activity.resultCode.equals(ResultCodes.CODE_1000)) {
            ToastUtils.toastShow("修改成功！");
            activity.finish();
        } else if (activity.resultCode.equals(ResultCodes.CODE_1009)) {
            ToastUtils.toastShow("原密码输入错误");
        } else {
            ToastUtils.toastShow("修改失败！");
        }
    }
}
