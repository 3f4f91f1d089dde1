/*
 * Opens CircleUserActivity for the author of the post shown in PostDetailActivity, passing the
 * creator's id, avatar url and nickname as the extras userId, userImageUrl and userName.
 * postDetail must be non-null when the view is clicked.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.View;

class CreatorClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    CreatorClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getActivityContext(), CircleUserActivity.class);
        intent.putExtra("userId", activity.postDetail.getCreatorId());
        intent.putExtra("userImageUrl", activity.postDetail.getUserImgUrl());
        intent.putExtra("userName", activity.postDetail.getNickname());
        activity.startActivity(intent);
    }

}
