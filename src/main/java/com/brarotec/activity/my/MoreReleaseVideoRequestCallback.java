/*
 * Drives the video list request. On page 1 it shows and later hides the loading dialog. A
 * non-empty reply goes to the activity's parseVideos and hides the no-network view. Each finish
 * stops both the refresh and load-more indicators of the list.
 */
package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class MoreReleaseVideoRequestCallback extends RequestCallBackBase {
	final MoreReleaseVideo activity;

	MoreReleaseVideoRequestCallback(MoreReleaseVideo activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// Only the first page shows the dialog, and onFinish uses the same condition to dismiss
		// it.
		if (activity.pageNum == 1 && activity.loadingDialog != null) {
			activity.loadingDialog.show();
			return;
		} else {
			return;
		}
	}

	@Override
	public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
		// A null or empty body leaves the list and the no-network view unchanged.
		if (responseBody != null && responseBody.length > 0) {
			activity.parseVideos(new String(responseBody));
			activity.hidenNoNetView();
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
		super.onRequestNetStatus(netStatus);
		// netStatus 0 also shows the no-network view. A later successful reply hides it again.
		if (netStatus == 0) {
			ToastUtils.toastShow("\u65E0\u7F51\u7EDC\u8FDE\u63A5\u8BF7\u68C0\u67E5\u7F51\u7EDC");
			activity.showNoNetView();
		}
	}

	@Override
	public void onFinish() {
		if (activity.pageNum == 1 && activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		activity.videoListView.stopRefresh();
		activity.videoListView.stopLoadMore();
	}
}
