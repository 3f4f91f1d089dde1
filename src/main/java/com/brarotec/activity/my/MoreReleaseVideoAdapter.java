/*
 * Binds each VideoPair row of the released-video list. The left video fills the first cell and the
 * right video fills the second, and the second cell is hidden when the row has no right video. One
 * MoreReleaseVideoItemClick per bind routes clicks on both cells and both delete icons.
 */
package com.brarotec.activity.my;

import android.content.Context;

import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class MoreReleaseVideoAdapter extends CheckableListAdapter<MoreReleaseVideo.VideoPair> {
	final MoreReleaseVideo activity;

	MoreReleaseVideoAdapter(MoreReleaseVideo activity, Context context, List list, int layoutId) {
		super(context, list, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, MoreReleaseVideo.VideoPair row) {
		holder.setImageFromNet(activity, com.brarotec.R.id.cover_image, row.left.getPictureUrl());
		holder.setText(com.brarotec.R.id.myrelease_ResTitle, row.left.getResTitle());
		// The listener is attached to item2 and iv_delete_video2 even when row.right is null. In
		// that case item2 is hidden below.
		holder.setViewOnClick(new MoreReleaseVideoItemClick(this), new int[] { com.brarotec.R.id.item, com.brarotec.R.id.item2, com.brarotec.R.id.iv_delete_video, com.brarotec.R.id.iv_delete_video2 });
		// A row with a single video has right == null. Visibility is set in both branches, so the
		// cell state depends only on this row.
		if (row.right == null) {
			holder.setViewVisibility(com.brarotec.R.id.item2, false);
			return;
		} else {
			holder.setViewVisibility(com.brarotec.R.id.item2, true);
			holder.setImageFromNet(activity, com.brarotec.R.id.cover_image2, row.right.getPictureUrl());
			holder.setText(com.brarotec.R.id.myrelease_ResTitle2, row.right.getResTitle());
			return;
		}
	}
}
