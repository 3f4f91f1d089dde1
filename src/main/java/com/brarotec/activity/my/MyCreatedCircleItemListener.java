package com.brarotec.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.circle.CircleDetailActivity;
import com.brarotec.bean.MyCreateCircleListModel;

class MyCreatedCircleItemListener implements android.widget.AdapterView.OnItemClickListener {
	final MyCircleActivity activity;

	MyCreatedCircleItemListener(MyCircleActivity mycircleactivity) {
		activity = mycircleactivity;
	}

	/**
	 * Unlike the joined list, this position is used unshifted as the index into createdCircleList.
	 * The tapped circle opens in CircleDetailActivity.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		activity.createdCircles = (MyCreateCircleListModel) activity.createdCircleList.get(i);
		Intent intent = new Intent();
		intent.putExtra("circleId", activity.createdCircles.getId());
		intent.setClass(activity, CircleDetailActivity.class);
		activity.startActivity(intent);
	}
}
