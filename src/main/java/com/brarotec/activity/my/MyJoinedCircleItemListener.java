package com.brarotec.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.circle.CircleDetailActivity;
import com.brarotec.bean.MyCircleListModel;
import com.brarotec.framework.log.L;

class MyJoinedCircleItemListener implements android.widget.AdapterView.OnItemClickListener {
	final MyCircleActivity activity;

	MyJoinedCircleItemListener(MyCircleActivity mycircleactivity) {
		activity = mycircleactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		L.s((new StringBuilder("position--3-")).append(i).toString());
		// Data starts two rows down, so position 2 is index 0. With 3 circles, positions 2 to 4
		// open a circle, while 1 and 5 are ignored.
		if (i != 1 && i != activity.myCircleList.size() + 2) {
			activity.myCircles = (MyCircleListModel) activity.myCircleList.get(i - 2);
			Intent intent = new Intent();
			intent.putExtra("circleId", activity.myCircles.getId());
			intent.setClass(activity, CircleDetailActivity.class);
			activity.startActivity(intent);
		}
	}
}
