/*
 * Binds each VideoOfMeModel to a row with its cover image and title, and wires the row's delete
 * icon to a VideoDeleteClick for that item.
 */
package com.brarotec.activity.my;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.VideoOfMeModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class VideoReleaseAdapter extends CheckableListAdapter<VideoOfMeModel> {
    final MyreleaseActivity activity;

    VideoReleaseAdapter(MyreleaseActivity activity, Context ctx, List dataList, int itemLayout) {
        super(ctx, dataList, itemLayout);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder helper, VideoOfMeModel item) {
        helper.setImageFromNet(activity, R.id.cover_image, item.getPictureUrl());
        helper.setText(R.id.myrelease_ResTitle, item.getResTitle());
        // A new click action is attached on each bind, so it holds the item bound last to that
        // view.
        helper.setViewOnClick(new VideoDeleteClick(this, item), R.id.iv_delete_video);
    }
}
