/*
 * Opens JoinCircleUserActivity, which lists the circle's joined users, and passes the detail
 * screen's circleId as "circleId".
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.View;

class ViewJoinedUsersClickListener implements View.OnClickListener {

    final CircleDetailActivity activity;

    ViewJoinedUsersClickListener(CircleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The activity context comes from getActivityContext, and the id comes from the detail
        // screen's circleId field.
        Intent intent = new Intent(activity.getActivityContext(), JoinCircleUserActivity.class);
        intent.putExtra("circleId", activity.circleId);
        activity.startActivity(intent);
    }
}
