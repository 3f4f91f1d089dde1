/*
 * Reacts to the end of playback by setting the NEVideoView state to 7, hiding its controller and
 * informing the view's completion listener. For livestream media it also shows a non-cancelable
 * dialog whose OK button notifies that listener a second time.
 */
package com.brarotec.widgets;

import android.app.AlertDialog;

import com.netease.neliveplayer.NELivePlayer;

class CompletionListener implements NELivePlayer.OnCompletionListener {
    final NEVideoView videoView;

    CompletionListener(NEVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(NELivePlayer mp) {
        videoView.currentState = 7;
        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        if (videoView.onCompletionListener != null) {
            videoView.onCompletionListener.onCompletion(videoView.mediaPlayer);
        }
        // The dialog is only built while the view is attached to a window, and it uses the static
        // NEVideoView.context.
        if (videoView.getWindowToken() != null) {
            if (videoView.mediaType.equals("livestream")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NEVideoView.context);
                builder.setTitle("Completed!").setMessage("播放结束！")
                        .setPositiveButton("OK", new CompletionDialogListener(this))
                        .setCancelable(false).show();
            }
        }
    }
}
