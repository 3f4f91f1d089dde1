/*
 * Binds a list row holding one or two hot items to a two-cell layout. Each cell shows a cover, a
 * rank image, a name and a description. Items of type "video" also show the uploader's avatar and
 * a divider line, and use the nickname as the title. Both cells share one click listener that maps
 * the tapped cell back to its item.
 */
package com.brarotec.activity.circle;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.utils.CommonAdapter;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class CircleVideoListAdapter extends CommonAdapter {

    final CircleVideoListActivity activity;

    CircleVideoListAdapter(CircleVideoListActivity activity, Context context, List data, int layoutResId) {
        super(context, data, layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder vh, Object item) {
        // Every element of the adapter's list must be a HotListRow, or this cast fails.
        bindRow(vh, (CircleVideoListActivity.HotListRow) item);
    }


    public void bindRow(ViewHolder vh, CircleVideoListActivity.HotListRow row) {
        // The avatar and the divider are hidden first and turned back on only for video items, so
        // visibility set by an earlier bind of the same views does not carry over.
        vh.setViewVisibility(R.id.user_image, false);
        vh.setImageFromNet(activity, R.id.cover_image, row.firstItem.getCoverUrl());
        vh.setText(R.id.title, row.firstItem.getName());
        vh.setImageFromResource(R.id.rank, row.firstItem.getRankDrawId());
        vh.setViewVisibility(R.id.line1, false);
        vh.setText(R.id.description, row.firstItem.getName());
        if ("video".equals(row.firstItem.getType())) {
            vh.setViewVisibility(R.id.line1, true);
            vh.setViewVisibility(R.id.user_image, true);
            vh.setImageHeaderFromNet(activity, R.id.user_image, row.firstItem.getImgpath());
            vh.setText(R.id.title, row.firstItem.getNickname());
        }

        vh.setViewOnClick(new ItemClickListener(this), R.id.item, R.id.item2);

        // A null second item means the row holds a single item, as in the last row of an
        // odd-length list, and the right cell is then hidden.
        if (row.secondItem == null) {
            vh.setViewVisibility(R.id.item2, false);
        } else {
            vh.setViewVisibility(R.id.item2, true);
            vh.setViewVisibility(R.id.user_image2, false);
            vh.setImageFromResource(R.id.rank2, row.secondItem.getRankDrawId());
            vh.setImageFromNet(activity, R.id.cover_image2, row.secondItem.getCoverUrl());
            vh.setText(R.id.title2, row.secondItem.getName());
            vh.setText(R.id.description2, row.secondItem.getName());
            vh.setViewVisibility(R.id.line2, false);
            if ("video".equals(row.secondItem.getType())) {
                vh.setViewVisibility(R.id.line2, true);
                vh.setViewVisibility(R.id.user_image2, true);
                vh.setImageHeaderFromNet(activity, R.id.user_image2, row.secondItem.getImgpath());
                vh.setText(R.id.title2, row.secondItem.getNickname());
            }
        }

    }
}
