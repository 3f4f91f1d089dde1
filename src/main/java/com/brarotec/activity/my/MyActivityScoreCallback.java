package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the score reply. It posts message 1 to the same resultHandler that the sign reply uses
 * with 0, and shows no dialog.
 */
class MyActivityScoreCallback extends RequestCallBackBase {
	final MyActivity activity;

	MyActivityScoreCallback(MyActivity myactivity) {
		activity = myactivity;
	}

	@Override
	public void onSuccess(int i, Header headers[], byte bytes[]) {
		if (!bytes.equals("")) {
			String s = new String(bytes);
			try {
				JSONObject jsonobject = new JSONObject(s);
				activity.lastMessage = jsonobject.getString("code");
				activity.reserved = jsonobject.getBoolean("success");
				// newScore changes only for code "1000" with success true. Otherwise it keeps its
				// old value.
				if (activity.lastMessage.equals("1000") && activity.reserved) {
					activity.newScore = jsonobject.getString("score");
				}
				activity.resultHandler.sendEmptyMessage(1);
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
}
