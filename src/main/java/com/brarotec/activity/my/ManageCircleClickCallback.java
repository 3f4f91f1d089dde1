package com.brarotec.activity.my;

import android.content.Intent;
import android.view.View;


/**
 * For a status 3 circle, this opens MyJoinCircleMemberActivity with the circle's id. position indexes
 * createdCircleList directly.
 */
class ManageCircleClickCallback implements com.brarotec.utils.ViewHolder.ViewClick {
	final MyCreatedCircleAdapter adapter;

	ManageCircleClickCallback(MyCreatedCircleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view, int position) {
		adapter.activity.selectedCreatedCircle = adapter.activity.createdCircleList.get(position);
		Intent intent = new Intent();
		intent.putExtra("circleId", adapter.activity.selectedCreatedCircle.getId());
		intent.setClass(adapter.activity, MyJoinCircleMemberActivity.class);
		adapter.activity.startActivity(intent);
	}
}
