/*
 * Turns the stored send result into user feedback. CODE_1000 with success shows a toast and closes
 * the screen. CODE_1200 without success shows a different toast and keeps the screen open. Every
 * other combination shows a generic error toast.
 */
package com.brarotec.activity.circle;

import android.os.Handler;
import android.os.Message;

import com.brarotec.api.ResultCodes;
import com.brarotec.framework.widgets.ToastUtils;

class SendMsgHandler extends Handler {
    final CirlcleSendMsgActivity activity;

    SendMsgHandler(CirlcleSendMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // resultCode must already be set. SendMsgCallback stores it before posting the
        // message.
        if (activity.resultCode.equals(ResultCodes.CODE_1000) && true == activity.success) {
            ToastUtils.toastShow("发送成功！");
            activity.finish();
        } else if (activity.resultCode.equals(ResultCodes.CODE_1200) && false == activity.success) {
            ToastUtils.toastShow("消息内容含有敏感字");
        } else {
            ToastUtils.toastShow("系统错误");
        }
    }

}
