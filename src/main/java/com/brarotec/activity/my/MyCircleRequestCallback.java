package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class MyCircleRequestCallback extends RequestCallBackBase {
	final MyCircleActivity activity;

	MyCircleRequestCallback(MyCircleActivity mycircleactivity) {
		activity = mycircleactivity;
	}

	@Override
	public void onStart() {
		// Only the first page shows the loading dialog. onFinish stops the list's loading
		// indicator whatever the outcome.
		if (activity.requestPage == 1) {
			activity.loadingDialog.show();
		}
	}

	@Override
	public void onSuccess(int i, Header headers[], byte bytes[]) {
		if (!bytes.equals("")) {
			String s = new String(bytes);
			activity.parseCircles(s);
		}
	}

	@Override
	public void onFailure(int i, Header headers[], byte bytes[], Throwable throwable) {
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
