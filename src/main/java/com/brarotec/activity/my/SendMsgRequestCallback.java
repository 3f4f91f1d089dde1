/*
 * Runs the send-message request. It shows the loading dialog until the request ends and copies
 * code and success from the JSON reply into the activity. It then posts message 0 to the
 * activity's handler, which decides the outcome.
 */
package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SendMsgRequestCallback extends RequestCallBackBase {
	final SendMsgActivity activity;

	SendMsgRequestCallback(SendMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.loadingDialog.show();
	}

	@Override
	public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
		if (!responseBody.equals("")) {
			String s = new String(responseBody);
			try {
				JSONObject jsonObject = new JSONObject(s);
				// If either key is missing, JSONException is caught and no message is posted. The
				// screen then stays open with no result toast.
				activity.resultCode = jsonObject.getString("code");
				activity.success = jsonObject.getBoolean("success");
				activity.handler.sendEmptyMessage(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return;
		} else {
			return;
		}
	}

	@Override
	public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable error) {
		ToastUtils.toastShow("\u52A0\u8F7D\u5931\u8D25");
	}

	@Override
	public void onFinish() {
		activity.loadingDialog.dismiss();
	}
}
