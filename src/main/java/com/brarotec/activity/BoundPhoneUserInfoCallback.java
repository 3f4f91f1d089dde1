/*
 * Handles the response to a phone-binding request. On success, a non-null body is parsed into a
 * UserInfo, logged, and passed to BoundPhoneNumberActivity.handleBindResult. On failure, only a
 * toast is shown.
 */
package com.brarotec.activity;

import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class BoundPhoneUserInfoCallback extends RequestCallBackBase {
	final BoundPhoneNumberActivity activity;

	BoundPhoneUserInfoCallback(BoundPhoneNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// When the body is null, nothing happens, so the activity gets no result for that
		// response.
		if (responseBody != null) {
			UserInfo userInfo = UserInfoParse.parseToObject(new String(responseBody));
			L.e("BoundPhoneNumberActivity", userInfo.toString());
			activity.handleBindResult(userInfo);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		ToastUtils.toastShow("");
	}
}
