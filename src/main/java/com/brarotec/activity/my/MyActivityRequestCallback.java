/*
 * Handles a request whose reply fills MyActivity's sign fields. It shows the loading dialog for
 * the length of the request and stores code and success. It keeps the error text when the code is
 * 1023, then posts message 0 to resultHandler.
 */
package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MyActivityRequestCallback extends RequestCallBackBase {
	final MyActivity activity;

	MyActivityRequestCallback(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// loadingDialog is used here without a null check, so it must exist before the request
		// starts.
		activity.loadingDialog.show();
	}

	@Override
	public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
		if (!responseBody.equals("")) {
			String s = new String(responseBody);
			try {
				JSONObject jsonObject = new JSONObject(s);
				L.i("22234-wb-", jsonObject.toString());
				activity.signResultCode = jsonObject.getString("code");
				activity.signSuccess = jsonObject.getBoolean("success");
				// Only code 1023 has its error field read. For any other code, lastError keeps its
				// earlier value.
				if (activity.signResultCode.equals("1023")) {
					activity.lastError = jsonObject.getString("error");
				}
				activity.resultHandler.sendEmptyMessage(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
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
