/*
 * Handles the OK button of the playback-error dialog by calling the video view's completion
 * listener, not its error listener, with the view's mediaPlayer; with no listener set, nothing
 * happens.
 */
package com.brarotec.widgets;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener {
    final ErrorListener owner;

    ErrorDialogListener(ErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.videoView.onCompletionListener != null) {
            owner.videoView.onCompletionListener.onCompletion(owner.videoView.mediaPlayer);
        }
    }
}
