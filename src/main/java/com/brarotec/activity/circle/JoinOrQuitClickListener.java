/*
 * Handles the detail screen's join button as a toggle. The button's current label picks between
 * quitting and joining.
 */
package com.brarotec.activity.circle;

import android.view.View;

class JoinOrQuitClickListener implements View.OnClickListener{
    final CircleDetailActivity activity;

    JoinOrQuitClickListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trimmed label decides the action: the quit label sends a quit request, and any other
        // label tries to join.
        if ("退出".equals(activity.joinButton.getText().toString().trim())) {
            activity.requestQuitCircle();
        } else {
            // Joining needs verifLogin to pass, while quitting is sent without that check.
            if(activity.verifLogin()){
                activity.requestJoinCircle(activity.circleId);
            }
        }
    }
}
