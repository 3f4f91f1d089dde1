/*
 * Routes a tap on either half of a video row to UserReleaseVideo.handleItemClick, using that row's
 * first or second video.
 */
package com.brarotec.activity.circle;

import android.view.View;

import com.brarotec.R;
import com.brarotec.utils.ViewHolder;

class VideoItemClickListener implements ViewHolder.ViewClick{
    final VideoAdapter adapter;

    VideoItemClickListener(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v, int position) {
        // position picks the row in the activity's rows, and the tapped view id picks which video
        // of that row is used.
        switch (v.getId()){
            case R.id.item:
                UserReleaseVideo.handleItemClick(adapter.activity, adapter.activity.rows.get(position).first);
                break;
            case R.id.item2:
                // item2 is visible only when the row has a second video, because VideoAdapter
                // hides it when second is null.
                UserReleaseVideo.handleItemClick(adapter.activity, adapter.activity.rows.get(position).second);
                break;
            default:
                break;
        }
    }


}
