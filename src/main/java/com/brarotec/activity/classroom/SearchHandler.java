/*
 * Handler that, for any message, refreshes ClassSearchActivity's list adapter on the looper thread
 * it was created on.
 */
package com.brarotec.activity.classroom;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
	final ClassSearchActivity activity;
	 SearchHandler(ClassSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.adapter.notifyDataSetChanged();
	}
}
