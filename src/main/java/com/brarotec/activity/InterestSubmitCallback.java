/*
 * Finishes the interest-submission step. Any successful HTTP response opens MainActivity and
 * closes the interest screen, and the body is never read. A failed response only shows a toast and
 * leaves the screen open.
 */
package com.brarotec.activity;

import android.content.Intent;

import com.brarotec.framework.application.AppApplication;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class InterestSubmitCallback extends RequestCallBackBase {
	final InterestActivity activity;

	InterestSubmitCallback(InterestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Intent main = new Intent(AppApplication.sContext, MainActivity.class);
		activity.startActivity(main);
		activity.finish();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		ToastUtils.toastShow("");
	}
}
