/*
 * On each video size change, stores the player's width, height and sample aspect ratio parts in
 * the NEVideoView, then reapplies its scaling mode when both dimensions are nonzero.
 */
package com.brarotec.widgets;

import com.netease.neliveplayer.NELivePlayer;

class VideoSizeListener implements NELivePlayer.OnVideoSizeChangedListener {
    final NEVideoView videoView;

    VideoSizeListener(NEVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onVideoSizeChanged(NELivePlayer mp, int width, int height, int sar_num, int sar_den) {
        // Reads the size from mp rather than from the width and height arguments.
        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();
        videoView.videoSarNum = sar_num;
        videoView.videoSarDen = sar_den;

        // NEVideoView这里用于修改视频的宽和高。
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.setVideoScalingMode(videoView.videoScalingMode);
        }
    }
}
