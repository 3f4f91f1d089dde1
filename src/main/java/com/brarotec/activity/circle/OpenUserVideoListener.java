/*
 * Click handler that opens UserReleaseVideo for the activity's user. It reads userId and userName
 * from the activity at click time, so later changes to those fields are picked up.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.View;

class OpenUserVideoListener implements View.OnClickListener {

	final CircleUserActivity activity;

	OpenUserVideoListener(CircleUserActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getActivityContext(), UserReleaseVideo.class);
		intent.putExtra("userId", activity.userId);
		intent.putExtra("userName", activity.userName);
		activity.startActivity(intent);
	}
}
