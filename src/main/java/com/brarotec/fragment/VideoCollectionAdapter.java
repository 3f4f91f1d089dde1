/*
 * Binds a two-column row of collected videos. The first video fills the left cell. The second
 * fills item2, which is hidden when the row has no second video. Both cells share one
 * VideoItemClickListener that resolves the tap by view id and row position.
 */
package com.brarotec.fragment;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class VideoCollectionAdapter extends CheckableListAdapter<VideoCollectionFragment.CollectionRow> {

    final VideoCollectionFragment fragment;

    VideoCollectionAdapter(VideoCollectionFragment fragment, Context context,
            List mData, int itemLayoutId) {
        super(context, mData, itemLayoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, VideoCollectionFragment.CollectionRow item) {
        holder.setImageFromNet(fragment.getActivity(), R.id.cover_image,
                item.first.getCoverUrl());
        holder.setText(R.id.myrelease_ResTitle, item.first.getVideoTitle());
        // The listener is attached to both item and item2, and it tells them apart with v.getId().
        holder.setViewOnClick(new VideoItemClickListener(this), R.id.item, R.id.item2);

        // 填充第二列
        if (item.second == null) {
            holder.setViewVisibility(R.id.item2, false);
        } else {
            holder.setViewVisibility(R.id.item2, true);
            holder.setImageFromNet(fragment.getActivity(), R.id.cover_image2,
                    item.second.getCoverUrl());
            holder.setText(R.id.myrelease_ResTitle2,
                    item.second.getVideoTitle());
        }
    }
}
