/*
 * Tracks the delete-video request. It shows the activity's loading dialog while the request runs.
 * On a reply it copies the JSON code and success flag into the activity and posts message 0 to the
 * activity handler, which reads those fields. Failure and no-network cases show a toast instead.
 */
package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteVideoRequestCallback extends RequestCallBackBase {
	final MoreReleaseVideo activity;

	DeleteVideoRequestCallback(MoreReleaseVideo activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// The dialog may be null, so it is shown only when it exists; onFinish applies the same
		// check.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.show();
			return;
		} else {
			return;
		}
	}

	@Override
	public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
		if (!responseBody.equals("")) {
			String s = new String(responseBody);
			try {
				L.s((new StringBuilder("shanchu---")).append(new JSONObject(s)).toString());
				JSONObject jsonObject = new JSONObject(s);
				// Both fields are stored before message 0 is sent, so the handler reads this
				// reply's values. A missing key throws JSONException, and then no message is sent.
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
		ToastUtils.toastShow("\u52A0\u8F7D\u5931\u8D25\uFF01");
	}

	@Override
	public void onRequestNetStatus(int netStatus) {
		// netStatus 0 is the one case treated as no connection here.
		super.onRequestNetStatus(netStatus);
		if (netStatus == 0) {
			ToastUtils.toastShow("\u65E0\u7F51\u7EDC\u8FDE\u63A5\u8BF7\u68C0\u67E5\u7F51\u7EDC");
		}
	}

	@Override
	public void onFinish() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}
}
