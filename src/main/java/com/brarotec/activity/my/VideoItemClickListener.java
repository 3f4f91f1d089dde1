/*
 * Opens VideoDetailActivity for the tapped video, storing its model in the activity and passing
 * its id as the string extra "videoId".
 */
package com.brarotec.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final MyreleaseActivity activity;

    VideoItemClickListener(MyreleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position indexes videoList directly, with no offset, unlike the post list's offset of
        // two.
        activity.videoOfMeModel = activity.videoList.get(position);

        Intent intent = new Intent();
        intent.putExtra("videoId", activity.videoOfMeModel.getVideoId() + "");
        intent.setClass(activity, VideoDetailActivity.class);
        activity.startActivity(intent);
    }
}
