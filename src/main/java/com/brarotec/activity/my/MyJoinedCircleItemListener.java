/*
 * Opens the circle detail screen for a tapped joined circle and passes its id as circleId.
 */
package com.brarotec.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.circle.CircleDetailActivity;
import com.brarotec.framework.log.L;

class MyJoinedCircleItemListener implements android.widget.AdapterView.OnItemClickListener {
	final MyCircleActivity activity;

	MyJoinedCircleItemListener(MyCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		L.s((new StringBuilder("position--3-")).append(position).toString());
		// Rows sit before and after the circles. Position 1 and position size + 2 are skipped, and
		// position p maps to index p - 2. For example, with 3 circles, positions 2 to 4 open
		// circles 0 to 2, and position 5 does nothing.
		if (position != 1 && position != activity.myCircleList.size() + 2) {
			activity.selectedJoinedCircle = activity.myCircleList.get(position - 2);
			Intent intent = new Intent();
			intent.putExtra("circleId", activity.selectedJoinedCircle.getId());
			intent.setClass(activity, CircleDetailActivity.class);
			activity.startActivity(intent);
		}
	}
}
