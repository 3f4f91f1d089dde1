/*
 * Receives the interest-label list. On success, a non-null body is parsed straight into the
 * activity's interests field, and then the activity's postUpdate is called. Failures and null
 * bodies are dropped without any feedback.
 */
package com.brarotec.activity;

import com.brarotec.bean.parse.InterestlableInfoParse;
import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class InterestListCallback extends RequestCallBackBase {
	final InterestActivity activity;

	InterestListCallback(InterestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		if (responseBody != null) {
			activity.interests = InterestlableInfoParse.parseToObject(new String(responseBody));
			activity.postUpdate();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}
}
