package com.brarotec.activity.my;

import android.content.Intent;
import android.view.View;

import com.brarotec.bean.MyCreateCircleListModel;

/**
 * For a status 3 circle, this opens MyJoinCircleMemberActivity with the circle's id. i indexes
 * createdCircleList directly.
 */
class ManageCircleClickCallback implements com.brarotec.utils.ViewHolder.ViewClick {
	final MyCreatedCircleAdapter adapter;

	ManageCircleClickCallback(MyCreatedCircleAdapter mycreatedcircleadapter) {
		adapter = mycreatedcircleadapter;
	}

	@Override
	public void onClick(View view, int i) {
		adapter.activity.createdCircles = (MyCreateCircleListModel) adapter.activity.createdCircleList.get(i);
		Intent intent = new Intent();
		intent.putExtra("circleId", adapter.activity.createdCircles.getId());
		intent.setClass(adapter.activity, MyJoinCircleMemberActivity.class);
		adapter.activity.startActivity(intent);
	}
}
