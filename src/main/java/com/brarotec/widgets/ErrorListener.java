/*
 * Handles player errors by setting the NEVideoView state to -1 and hiding its controller. It then
 * lets the view's error listener claim the error. If that listener is absent or returns false, and
 * the view is attached to a window, a non-cancelable error dialog appears.
 */
package com.brarotec.widgets;

import android.app.AlertDialog;

import com.netease.neliveplayer.NELivePlayer;

class ErrorListener implements NELivePlayer.OnErrorListener {
    final NEVideoView videoView;

    ErrorListener(NEVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(NELivePlayer mp, int framework_err, int impl_err) {
        videoView.currentState = -1;

        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        if (videoView.onErrorListener != null) {
            if (videoView.onErrorListener.onError(videoView.mediaPlayer, framework_err, impl_err)) {
                return true;
            }
        }
        if (videoView.getWindowToken() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(NEVideoView.context);
            builder.setTitle("Error").setMessage("播放失败!")
                    .setPositiveButton("Ok", new ErrorDialogListener(this))
                    .setCancelable(false).show();
        }
        // Every path returns true, whether or not the dialog was shown.
        return true;
    }
}
