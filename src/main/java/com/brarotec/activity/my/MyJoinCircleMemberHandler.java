/*
 * Updates the circle member screen. Message 0 refreshes the list. Message 1 reports a member
 * removal: it drops the member at arg1 when the reply was CODE_1000 with success, and shows a
 * toast otherwise. The dialog is dismissed in both branches.
 */
package com.brarotec.activity.my;

import android.os.Handler;
import android.os.Message;

import com.brarotec.api.ResultCodes;
import com.brarotec.framework.widgets.ToastUtils;

class MyJoinCircleMemberHandler extends Handler {
	final MyJoinCircleMemberActivity activity;

	MyJoinCircleMemberHandler(MyJoinCircleMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;

		case 0:
			activity.adapter.notifyDataSetChanged();
			break;

		case 1:
			if (activity.resultCode.equals(ResultCodes.CODE_1000) && activity.success) {
				// arg1 must be the removed member's index in circleMembers. The adapter is set
				// again before it is notified.
				activity.circleMembers.remove(message.arg1);
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
				activity.dialog.dismiss();
				return;
			} else {
				ToastUtils.toastShow("\u5220\u9664\u5931\u8D25\uFF01");
				activity.dialog.dismiss();
				return;
			}
		}
	}
}
