/*
 * Binds a joined circle row with its name, its description and a round head image loaded from the
 * network.
 */
package com.brarotec.activity.my;

import android.content.Context;

import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.MyCircleListModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class MyCircleJoinedAdapter extends CheckableListAdapter<MyCircleListModel> {
	final MyCircleActivity activity;

	MyCircleJoinedAdapter(MyCircleActivity activity, Context context, List list, int layoutId) {
		super(context, list, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, MyCircleListModel circle) {
		holder.setText(com.brarotec.R.id.mycircle_title, circle.getName());
		holder.setText(com.brarotec.R.id.mycircle_info, circle.getDescription());
		holder.setCircleImageFromNet(activity, com.brarotec.R.id.mycircle_img, circle.getHeadImg());
		// This adapter uses the same view ids as MyCreatedCircleAdapter. Joined rows hide the
		// status button that the created-circle adapter labels and wires.
		holder.setViewVisibility(com.brarotec.R.id.myclrcle_btn, false);
	}
}
