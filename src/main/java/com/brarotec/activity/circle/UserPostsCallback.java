/*
 * Passes the result of the user-posts request to the activity. A success decodes the body into a
 * String and hands it to showData; any failure, whatever its status code, calls showNetworkError.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class UserPostsCallback extends RequestCallBackBase {

	final CircleUserActivity activity;
	UserPostsCallback(CircleUserActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// new String(byte[]) decodes with the platform default charset.
		activity.showData(new String(responseBody));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.showNetworkError();
	}

}
