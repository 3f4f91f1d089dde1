/*
 * Reads the score reply for MyActivity. It stores code and success, and takes the new score only
 * when the code is CODE_1000 and success is true. It then posts message 1 to the same
 * resultHandler that the sign callback posts 0 to.
 */
package com.brarotec.activity.my;

import com.brarotec.api.ResultCodes;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MyActivityScoreCallback extends RequestCallBackBase {
	final MyActivity activity;

	MyActivityScoreCallback(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
		if (!responseBody.equals("")) {
			String s = new String(responseBody);
			try {
				JSONObject jsonObject = new JSONObject(s);
				activity.scoreResultCode = jsonObject.getString("code");
				activity.scoreSuccess = jsonObject.getBoolean("success");
				// For any other outcome, newScore is left as it was. A missing score key throws
				// JSONException, and then no message is posted.
				if (activity.scoreResultCode.equals(ResultCodes.CODE_1000) && activity.scoreSuccess) {
					activity.newScore = jsonObject.getString("score");
				}
				activity.resultHandler.sendEmptyMessage(1);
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
}
