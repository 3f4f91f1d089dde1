/*
 * Asks the activity to send its message when the bound view is clicked.
 */
package com.brarotec.activity.my;

import android.view.View;

class SendMsgClickListener implements View.OnClickListener {
	final SendMsgActivity activity;

	SendMsgClickListener(SendMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.sendMessage();
	}
}
