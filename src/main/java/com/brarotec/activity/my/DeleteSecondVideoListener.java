package com.brarotec.activity.my;

/**
 * Confirm deletes the right video of the row captured at tap time. Cancel only dismisses the
 * dialog.
 */
class DeleteSecondVideoListener implements com.brarotec.widgets.ConfirmDialog.ConfirmDialogListener {
	final MoreReleaseVideoItemClick parent;
	final int position;

	DeleteSecondVideoListener(MoreReleaseVideoItemClick moreReleaseVideotemClick, int i) {
		parent = moreReleaseVideotemClick;
		position = i;
	}

	@Override
	public void onClickExit() {
		parent.adapter.activity.deleteDialog.dismiss();
	}

	@Override
	public void onClickConfirm() {
		parent.adapter.activity.deleteVideo(((MoreReleaseVideo.VideoPair) parent.adapter.activity.rows.get(position)).right.getVideoId());
	}
}
