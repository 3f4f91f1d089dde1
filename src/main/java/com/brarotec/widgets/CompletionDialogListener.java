/*
 * Handles the OK button of the playback-finished dialog by calling the video view's completion
 * listener again with the view's mediaPlayer; with no listener set, nothing happens.
 */
package com.brarotec.widgets;

import android.content.DialogInterface;

class CompletionDialogListener implements DialogInterface.OnClickListener {
    final CompletionListener owner;

    CompletionDialogListener(CompletionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.videoView.onCompletionListener != null) {
            owner.videoView.onCompletionListener.onCompletion(owner.videoView.mediaPlayer);
        }
    }
}
