package com.brarotec.activity.my;

import android.content.Context;

import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.MyCreateCircleListModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

/**
 * Binds one row of a circle the user created. The button's text and click handler depend on the
 * circle's status.
 */
class MyCreatedCircleAdapter extends CheckableListAdapter<MyCreateCircleListModel> {
	final MyCircleActivity activity;

	MyCreatedCircleAdapter(MyCircleActivity mycircleactivity, Context context, List list, int i) {
		super(context, list, i);
		activity = mycircleactivity;
	}

	@Override
	public void convert(ViewHolder viewholder, MyCreateCircleListModel mycreatecirclelistmodel) {
		viewholder.setText(com.brarotec.R.id.mycircle_title, mycreatecirclelistmodel.getName());
		viewholder.setText(com.brarotec.R.id.mycircle_info, mycreatecirclelistmodel.getDescription());
		viewholder.setCircleImageFromNet(activity, com.brarotec.R.id.mycircle_img, mycreatecirclelistmodel.getHeadImg());
		// Statuses 1 and 2 only toast on tap, and 3 opens member management. Any other status
		// leaves the button's text and handler as they were.
		if (mycreatecirclelistmodel.getStatus() == 1) {
			viewholder.setText(com.brarotec.R.id.myclrcle_btn, "\u5F85\u5BA1\u6838");
			viewholder.setViewOnClick(new PendingReviewClickCallback(this), new int[] { com.brarotec.R.id.myclrcle_btn });
			return;
		}
		if (mycreatecirclelistmodel.getStatus() == 2) {
			viewholder.setText(com.brarotec.R.id.myclrcle_btn, "\u5BA1\u6838\u672A\u901A\u8FC7");
			viewholder.setViewOnClick(new RejectedReviewClickCallback(this), new int[] { com.brarotec.R.id.myclrcle_btn });
			return;
		}
		if (mycreatecirclelistmodel.getStatus() == 3) {
			viewholder.setText(com.brarotec.R.id.myclrcle_btn, "\u7BA1\u7406");
			viewholder.setViewOnClick(new ManageCircleClickCallback(this), new int[] { com.brarotec.R.id.myclrcle_btn });
		}
	}
}
