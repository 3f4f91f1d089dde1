package com.brarotec.activity.my;

import android.view.View;

/**
 * Routes clicks in a two-video row by view id. i is the row index into activity.rows, not a video
 * index.
 */
class MoreReleaseVideoItemClick implements com.brarotec.utils.ViewHolder.ViewClick {
	final MoreReleaseVideoAdapter adapter;

	MoreReleaseVideoItemClick(MoreReleaseVideoAdapter morereleasevideoadapter) {
		adapter = morereleasevideoadapter;
	}

	@Override
	public void onClick(View view, int i) {
		switch (view.getId()) {
		default:
			break;

		case com.brarotec.R.id.item:
			adapter.activity.openVideoDetail(((MoreReleaseVideo.VideoPair) adapter.activity.rows.get(i)).left);
			break;

		case com.brarotec.R.id.item2:
			adapter.activity.openVideoDetail(((MoreReleaseVideo.VideoPair) adapter.activity.rows.get(i)).right);
			break;

		case com.brarotec.R.id.iv_delete_video:
			// The delete dialog is shared, so every show first replaces its listener with one
			// bound to this row and side.
			adapter.activity.deleteDialog.setListener(new DeleteFirstVideoListener(this, i));
			adapter.activity.deleteDialog.show();
			break;

		case com.brarotec.R.id.iv_delete_video2:
			adapter.activity.deleteDialog.setListener(new DeleteSecondVideoListener(this, i));
			adapter.activity.deleteDialog.show();
			break;
		}
	}
}
