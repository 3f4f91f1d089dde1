package com.brarotec.activity.my;

import android.content.Context;

import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.MyCircleListModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

/**
 * Binds one row of a circle the user has joined.
 */
class MyCircleJoinedAdapter extends CheckableListAdapter<MyCircleListModel> {
	final MyCircleActivity activity;

	MyCircleJoinedAdapter(MyCircleActivity mycircleactivity, Context context, List list, int i) {
		super(context, list, i);
		activity = mycircleactivity;
	}

	@Override
	public void convert(ViewHolder viewholder, MyCircleListModel mycirclelistmodel) {
		viewholder.setText(com.brarotec.R.id.mycircle_title, mycirclelistmodel.getName());
		viewholder.setText(com.brarotec.R.id.mycircle_info, mycirclelistmodel.getDescription());
		viewholder.setCircleImageFromNet(activity, com.brarotec.R.id.mycircle_img, mycirclelistmodel.getHeadImg());
		// The status button is always hidden here. Only created circles show it.
		viewholder.setViewVisibility(com.brarotec.R.id.myclrcle_btn, false);
	}
}
