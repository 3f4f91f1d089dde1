/*
 * Binds list rows that each hold two videos. Each half shows a cover image and a title, and the
 * second half appears only when the row has a second video. One click listener serves both halves.
 */
package com.brarotec.activity.circle;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class VideoAdapter extends CheckableListAdapter<UserReleaseVideo.VideoRow> {

    final UserReleaseVideo activity;

    VideoAdapter(UserReleaseVideo userReleaseVideo, Context context, List<?> dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.activity = userReleaseVideo;
    }


    @Override
    public void convert(ViewHolder helper, final UserReleaseVideo.VideoRow item) {
        // The avatar slot is hidden in both halves, so these rows show only the cover and the
        // title.
        helper.setViewVisibility(R.id.user_image,false);
        helper.setImageFromNet(activity, R.id.cover_image, item.first.getPictureUrl());
        helper.setText(R.id.description, item.first.getResTitle());
        // A single VideoItemClickListener is attached to both halves and tells them apart by view
        // id.
        helper.setViewOnClick(new VideoItemClickListener(this), R.id.item, R.id.item2);

        // a row shows two videos; the second slot may be empty
        if(item.second == null)
        {
            // The second half is hidden rather than removed.
            helper.setViewVisibility(R.id.item2, false);
        }else{
            // It is made visible again explicitly, because a reused row may have had it hidden by
            // a previous bind.
            helper.setViewVisibility(R.id.item2, true);
            helper.setViewVisibility(R.id.user_image2,false);
            helper.setImageFromNet(activity, R.id.cover_image2, item.second.getPictureUrl());
            helper.setText(R.id.description2, item.second.getResTitle());
        }
    }


}
