/*
 * Keeps an NEVideoView's player in step with its drawing surface. When the surface is destroyed,
 * the player is released, paused or detached according to the view's flags, and surfaceLost
 * together with targetState 9 marks the loss. When the surface is created again, those marks
 * decide whether to reopen, resume or do nothing, and a first creation opens the video.
 * surfaceChanged starts playback only once the surface size equals the video size.
 */
package com.brarotec.widgets;

import android.view.SurfaceHolder;

/**
 * 视频画面 Surface 的生命周期回调
 *
 */
class VideoSurfaceCallback implements SurfaceHolder.Callback {
    VideoSurfaceCallback(NEVideoView view) {
        videoView = view;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        videoView.surfaceHolder = holder;
        if (videoView.mediaPlayer != null)
            videoView.mediaPlayer.setDisplay(videoView.surfaceHolder);
        videoView.surfaceWidth = width;
        videoView.surfaceHeight = height;
        // For a 640 by 360 video, a surface reported at 640 by 360 starts playback after seeking
        // to any saved position; any other size waits for a later surfaceChanged.
        boolean ready = videoView.mediaPlayer != null && videoView.isPrepared
                && videoView.videoWidth == width && videoView.videoHeight == height;
        if (ready) {
            if (videoView.seekWhenPrepared != 0L)
                videoView.seekTo(videoView.seekWhenPrepared);
            if (!videoView.isPlaying())
                videoView.start();
            if (videoView.mediaController != null)
                videoView.mediaController.show();
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        videoView.surfaceHolder = holder;
        if (videoView.targetState == 9 || videoView.surfaceLost) {
            // If neither flag is set, surfaceLost stays true and nothing is reopened here.
            if (videoView.reopenOnSurfaceCreated) {
                videoView.openVideo();
                videoView.surfaceLost = false;
            } else if (videoView.pauseInBackground) {
                if (!videoView.isPlaying())
                    videoView.start();
                videoView.surfaceLost = false;
            }
        } else {
            videoView.openVideo();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        videoView.surfaceHolder = null;
        if (videoView.mediaController != null)
            videoView.mediaController.hide();
        if (videoView.mediaPlayer != null) {
            if (videoView.reopenOnSurfaceCreated) {
                // The position is saved so that the pending seek in surfaceChanged resumes from it
                // after the player is reopened.
                videoView.seekWhenPrepared = videoView.mediaPlayer.getCurrentPosition();
                if (videoView.mediaPlayer != null) {
                    videoView.mediaPlayer.reset();
                    videoView.mediaPlayer.release();
                    videoView.mediaPlayer = null;
                    videoView.currentState = 0;
                }
                videoView.surfaceLost = true;
            } else if (videoView.pauseInBackground) {
                videoView.pause();
                videoView.surfaceLost = true;
            } else {
                videoView.mediaPlayer.setDisplay(null);
                videoView.surfaceLost = true;
            }
            videoView.targetState = 9;
        }
    }

    final NEVideoView videoView;
}
