/*
 * Handles the title bar on the send-message screen. The left button closes the activity, and the
 * right button does nothing.
 */
package com.brarotec.activity.my;

import android.view.View;

class SendMsgTitleListener implements com.brarotec.framework.widgets.MainTitleView.MainTitleBtnClickListener {
	final SendMsgActivity activity;

	SendMsgTitleListener(SendMsgActivity activity) {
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
