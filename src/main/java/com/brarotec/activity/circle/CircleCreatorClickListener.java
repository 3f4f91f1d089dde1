/*
 * Opens the profile of the circle's creator when the creator view is tapped, passing the creator
 * id, image path and nickname from the detail screen's circleInfo.
 */
package com.brarotec.activity.circle;

import android.view.View;

/**
 * 显示圈子详情的时候的创建者逻辑
 */
class CircleCreatorClickListener implements View.OnClickListener {

    final CircleDetailActivity activity;

    CircleCreatorClickListener(CircleDetailActivity circleDetailActivity) {
        this.activity = circleDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // A tap while circleInfo is still null is ignored, so no profile opens before the circle
        // data is set.
        if(activity.circleInfo!=null)
            activity.openUserProfile(activity.circleInfo.getCreatorId(),activity.circleInfo.getImgpath(),activity.circleInfo.getNickname());
    }
}
