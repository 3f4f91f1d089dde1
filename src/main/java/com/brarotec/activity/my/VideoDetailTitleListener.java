/*
 * Handles the title bar on the video detail screen. The left button closes the activity, and the
 * right button does nothing.
 */
package com.brarotec.activity.my;

import android.view.View;

class VideoDetailTitleListener implements com.brarotec.framework.widgets.MainTitleView.MainTitleBtnClickListener {
	final VideoDetailActivity activity;

	VideoDetailTitleListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftBtnClick(View view) {
		activity.finish();
	}

	@Override
	public void onRightBtnClick(View view) {
	}
}
