/*
 * Binds each VideoOfMeModel in the checkable list to a row. The cover image is loaded from the
 * item's picture URL with the activity handed to the holder, and the title text is the item's
 * nickname.
 */
package com.brarotec.activity;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.VideoOfMeModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class MoreVideoAdapter extends CheckableListAdapter<VideoOfMeModel> {
    final MoreVideoActivity activity;

    MoreVideoAdapter(MoreVideoActivity activity, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, VideoOfMeModel item) {
        holder.setImageFromNet(activity, R.id.cover_image, item.getPictureUrl());
        holder.setText(R.id.myrelease_ResTitle, item.getNickname());
    }
}
