package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the sign reply. The result goes to resultHandler as message 0.
 */
class MyActivityRequestCallback extends RequestCallBackBase {
	final MyActivity activity;

	MyActivityRequestCallback(MyActivity myactivity) {
		activity = myactivity;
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
				JSONObject jsonobject = new JSONObject(s);
				L.i("22234-wb-", jsonobject.toString());
				activity.signResultCode = jsonobject.getString("code");
				activity.alreadySigned = jsonobject.getBoolean("success");
				// "error" is read only for code "1023". For other codes lastError keeps its
				// earlier value.
				if (activity.signResultCode.equals("1023")) {
					activity.lastError = jsonobject.getString("error");
				}
				// This is posted only when parsing succeeds. A JSONException skips it, so the
				// dialog closes with no feedback.
				activity.resultHandler.sendEmptyMessage(0);
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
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
