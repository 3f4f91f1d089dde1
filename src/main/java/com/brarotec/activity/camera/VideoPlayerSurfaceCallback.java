package com.brarotec.activity.camera;

import android.view.SurfaceHolder;

class VideoPlayerSurfaceCallback implements SurfaceHolder.Callback {
    final VideoPlayerActivity activity;

    VideoPlayerSurfaceCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Playback follows the surface's lifetime. It starts from position 0 whenever the surface is
     * created, so returning to this screen replays from the beginning.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.videoPlayerManager.setMediaPlayer(null);
        activity.videoPlayerManager.playVideo(0);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is stopped and released when the surface goes away, since it has nothing left
        // to draw on; surfaceCreated makes a new one.
        activity.videoPlayerManager.releasePlayer();
    }
}
