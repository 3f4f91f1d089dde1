/*
 * Refreshes both circle tabs on any message. Each tab's label gets the size of its list in
 * parentheses, and both adapters are told that their data changed.
 */
package com.brarotec.activity.my;

import android.os.Handler;
import android.os.Message;

class MyCircleHandler extends Handler {
	final MyCircleActivity activity;

	MyCircleHandler(MyCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// Each tab shows the size of its list.
		activity.manageTab.setText((new StringBuilder("  \u6211\u7BA1\u7406\u7684\u5708\u5B50(")).append(activity.createdCircleList.size()).append(")").toString());
		activity.joinTab.setText((new StringBuilder("  \u6211\u52A0\u5165\u7684\u5708\u5B50(")).append(activity.myCircleList.size()).append(")").toString());
		// Both adapters are notified whatever message.what is, so one message covers a change to
		// either list.
		activity.createdCircleAdapter.notifyDataSetChanged();
		activity.circleAdapter.notifyDataSetChanged();
	}
}
