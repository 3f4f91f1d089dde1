/*
 * Opens the circle detail screen for a tapped created circle and passes its id as circleId.
 */
package com.brarotec.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.circle.CircleDetailActivity;

class MyCreatedCircleItemListener implements android.widget.AdapterView.OnItemClickListener {
	final MyCircleActivity activity;

	MyCreatedCircleItemListener(MyCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes createdCircleList directly, so that list view must have no header rows.
		// The choice is kept in selectedCreatedCircle.
		activity.selectedCreatedCircle = activity.createdCircleList.get(position);
		Intent intent = new Intent();
		intent.putExtra("circleId", activity.selectedCreatedCircle.getId());
		intent.setClass(activity, CircleDetailActivity.class);
		activity.startActivity(intent);
	}
}
