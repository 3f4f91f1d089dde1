/*
 * Opens CirlcleSendMsgActivity on click, passing the activity's current userId under the senderId
 * key.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.View;

class SendMsgClickListener implements View.OnClickListener{
	
	final CircleUserActivity activity;
	
	SendMsgClickListener(CircleUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getActivityContext(),CirlcleSendMsgActivity.class);
		intent.putExtra("senderId",activity.userId); 
		activity.startActivity(intent);
	}
	
}
