/*
 * Handles the shared delete dialog for the left video of one row. Cancel dismisses the dialog, and
 * confirm asks the activity to delete that video by its id.
 */
package com.brarotec.activity.my;

class DeleteFirstVideoListener implements com.brarotec.widgets.ConfirmDialog.ConfirmDialogListener {
	final MoreReleaseVideoItemClick parent;
	final int position;

	DeleteFirstVideoListener(MoreReleaseVideoItemClick itemClick, int position) {
		parent = itemClick;
		this.position = position;
	}

	@Override
	public void onClickExit() {
		parent.adapter.activity.deleteDialog.dismiss();
	}

	@Override
	public void onClickConfirm() {
		// position is a row index, so the video id comes from that row's left slot.
		parent.adapter.activity.deleteVideo(parent.adapter.activity.rows.get(position).left.getVideoId());
	}
}
