/*
 * Runs once the player is prepared. It sets states 3 and 4 and the prepared flag on the
 * NEVideoView, notifies the view's listener, enables the controller, copies the video size and
 * applies any pending seek. For video, it then starts playback only when the surface already
 * matches the video size. For audio-only input (zero size), it starts or pauses right away.
 */
package com.brarotec.widgets;

import com.netease.neliveplayer.NELivePlayer;

class PreparedListener implements NELivePlayer.OnPreparedListener {
    final NEVideoView videoView;

    PreparedListener(NEVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(NELivePlayer mp) {
        videoView.currentState = 3;
        videoView.targetState = 4;
        videoView.isPrepared = true;
        if (null != videoView.onPreparedListener) {
            videoView.onPreparedListener.onPrepared(videoView.mediaPlayer);
        }
        if (null != videoView.mediaController) {
            videoView.mediaController.setEnabled(true);
        }
        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();

        if (videoView.seekWhenPrepared != 0) {
            videoView.seekTo(videoView.seekWhenPrepared);
        }
        // 画面尺寸与视频尺寸一致时才处理播放状态
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.setVideoScalingMode(videoView.videoScalingMode);
            // With a 1280 by 720 video on a 1920 by 1080 surface, the method returns here without
            // starting playback.
            if (videoView.surfaceWidth != videoView.videoWidth || videoView.surfaceHeight != videoView.videoHeight) {
                return;
            }
            if (videoView.targetState == 4) {
                // A paused view is not restarted; only the controller is shown.
                if (!videoView.isPaused()) {
                    videoView.start();
                }
                if (videoView.mediaController != null) {
                    videoView.mediaController.show();
                }
            } else if (!videoView.isPlaying() && (videoView.seekWhenPrepared != 0 || videoView.getCurrentPosition() > 0)) {
                if (videoView.mediaController != null) {
                    videoView.mediaController.show(0);
                }
            }
        } else {//兼容纯音频
            if (videoView.targetState == 4) {
                if (!videoView.isPaused()) {
                    videoView.start();
                } else {
                    videoView.pause();
                }
            }
        }
    }
}
