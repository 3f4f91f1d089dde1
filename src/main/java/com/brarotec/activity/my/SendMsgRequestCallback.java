package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a sent message. The loading dialog stays up from start until finish.
 */
class SendMsgRequestCallback extends RequestCallBackBase {
	final SendMsgActivity activity;

	SendMsgRequestCallback(SendMsgActivity sendmsgactivity) {
		activity = sendmsgactivity;
	}

	@Override
	public void onStart() {
		activity.loadingDialog.show();
	}

	@Override
	public void onSuccess(int i, Header headers[], byte bytes[]) {
		if (!bytes.equals("")) {
			String s = new String(bytes);
			try {
				// If "code" or "success" is missing, a JSONException is only printed, so the
				// handler gets no message and no toast appears.
				JSONObject jsonobject = new JSONObject(s);
				activity.pendingMessage = jsonobject.getString("code");
				activity.sending = jsonobject.getBoolean("success");
				activity.handler.sendEmptyMessage(0);
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
			return;
		} else {
			return;
		}
	}

	@Override
	public void onFailure(int i, Header headers[], byte bytes[], Throwable throwable) {
		ToastUtils.toastShow("\u52A0\u8F7D\u5931\u8D25");
	}

	@Override
	public void onFinish() {
		activity.loadingDialog.dismiss();
	}
}
