/*
 * Opens VideoDetailActivity for the tapped grid entry, first storing that entry as the activity's
 * currentVideo and logging its id.
 */
package com.brarotec.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.my.VideoDetailActivity;
import com.brarotec.framework.log.L;

class MoreVideoItemClickListener implements AdapterView.OnItemClickListener {
    final MoreVideoActivity activity;

    MoreVideoItemClickListener(MoreVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the activity's videos list directly, so that list must be the one the
        // adapter shows.
        this.activity.currentVideo = this.activity.videos.get(position);
        Intent intent = new Intent();
        L.s("mVideoOfMeModel---" + this.activity.currentVideo.getVideoId());
        // Appending an empty string sends the id as a String extra, not a number.
        intent.putExtra("videoId", this.activity.currentVideo.getVideoId() + "");
        intent.setClass(this.activity, VideoDetailActivity.class);
        this.activity.startActivity(intent);
    }
}
