/*
 * Acts on a click in a two-video row by the id of the clicked view. It either opens a video's
 * detail screen or arms the shared delete dialog for one side of the row.
 */
package com.brarotec.activity.my;

import android.view.View;

/**
 * Routes clicks in a two-video row by view id. position is the row index into activity.rows, not a video
 * index.
 */
class MoreReleaseVideoItemClick implements com.brarotec.utils.ViewHolder.ViewClick {
	final MoreReleaseVideoAdapter adapter;

	MoreReleaseVideoItemClick(MoreReleaseVideoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view, int position) {
		switch (view.getId()) {
		default:
			break;

		case com.brarotec.R.id.item:
			// item maps to the left video and item2 to the right. Any other id falls to default
			// and does nothing.
			adapter.activity.openVideoDetail(adapter.activity.rows.get(position).left);
			break;

		case com.brarotec.R.id.item2:
			adapter.activity.openVideoDetail(adapter.activity.rows.get(position).right);
			break;

		case com.brarotec.R.id.iv_delete_video:
			// The dialog is a single shared instance. Setting a new listener before show makes
			// confirm act on this row and side.
			adapter.activity.deleteDialog.setListener(new DeleteFirstVideoListener(this, position));
			adapter.activity.deleteDialog.show();
			break;

		case com.brarotec.R.id.iv_delete_video2:
			adapter.activity.deleteDialog.setListener(new DeleteSecondVideoListener(this, position));
			adapter.activity.deleteDialog.show();
			break;
		}
	}
}
