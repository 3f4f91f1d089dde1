/*
 * Answers the delete confirmation: cancel closes the dialog, and confirm asks the activity to
 * delete the remembered video id at its list position without closing the dialog here.
 */
package com.brarotec.activity.my;

import com.brarotec.widgets.ConfirmDialog;

class VideoDeleteConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final int position;
    final VideoDeleteClick parent;

    VideoDeleteConfirmListener(VideoDeleteClick parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClickExit() {
        parent.adapter.activity.releaseDialog.dismiss();
    }

    @Override
    public void onClickConfirm() {
        parent.adapter.activity.deleteRelease(parent.model.getVideoId(), position);
    }
}
