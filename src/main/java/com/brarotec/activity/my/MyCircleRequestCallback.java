/*
 * Loads the circle lists. The loading dialog is shown and hidden only when requestPage is 1. A
 * reply body goes to the activity's parseCircles, and each finish stops the refresh and load-more
 * indicators of circleListView.
 */
package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class MyCircleRequestCallback extends RequestCallBackBase {
	final MyCircleActivity activity;

	MyCircleRequestCallback(MyCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// Unlike onFinish, this has no null check, so the dialog must exist before the first page
		// is requested.
		if (activity.requestPage == 1) {
			activity.loadingDialog.show();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
		if (!responseBody.equals("")) {
			activity.parseCircles(new String(responseBody));
		}
	}

	@Override
	public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable error) {
		ToastUtils.toastShow("\u52A0\u8F7D\u5931\u8D25\uFF01");
	}

	@Override
	public void onFinish() {
		if (activity.requestPage == 1 && activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		activity.circleListView.stopRefresh();
		activity.circleListView.stopLoadMore();
	}
}
