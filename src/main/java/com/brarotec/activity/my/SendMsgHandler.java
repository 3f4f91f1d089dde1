/*
 * Reports the send-message reply stored by SendMsgRequestCallback. CODE_1000 with success shows a
 * toast and closes the screen. CODE_1200 without success shows another toast, and every other case
 * shows a third.
 */
package com.brarotec.activity.my;

import android.os.Handler;
import android.os.Message;

import com.brarotec.api.ResultCodes;
import com.brarotec.framework.widgets.ToastUtils;

class SendMsgHandler extends Handler {
	final SendMsgActivity activity;

	SendMsgHandler(SendMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// message.what is not read. The outcome comes only from resultCode and success.
		if (activity.resultCode.equals(ResultCodes.CODE_1000) && activity.success) {
			ToastUtils.toastShow("\u56DE\u590D\u6210\u529F\uFF01");
			activity.finish();
			return;
		}
		if (activity.resultCode.equals(ResultCodes.CODE_1200) && !activity.success) {
			ToastUtils.toastShow("\u6D88\u606F\u5185\u5BB9\u542B\u6709\u654F\u611F\u5B57");
			return;
		} else {
			ToastUtils.toastShow("\u7CFB\u7EDF\u9519\u8BEF");
			return;
		}
	}
}
