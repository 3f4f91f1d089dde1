/*
 * Keeps the latest buffering percentage from the player in the NEVideoView's
 * currentBufferPercentage, then relays it to the view's own buffering listener when one is set.
 */
package com.brarotec.widgets;

import com.netease.neliveplayer.NELivePlayer;

class BufferingListener implements NELivePlayer.OnBufferingUpdateListener {
    final NEVideoView videoView;

    BufferingListener(NEVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onBufferingUpdate(NELivePlayer mp, int percent) {
        // The percentage is stored before forwarding. The callback receives mp, not
        // videoView.mediaPlayer.
        videoView.currentBufferPercentage = percent;
        if (videoView.onBufferingUpdateListener != null) {
            videoView.onBufferingUpdateListener.onBufferingUpdate(mp, percent);
        }
    }
}
