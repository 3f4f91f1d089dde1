/*
 * On a player error, rebuilds the player from the start with playVideo(0). Returning false also
 * makes MediaPlayer call its completion listener.
 */
package com.brarotec.camera;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlayer owner;

    ErrorListener(VideoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        owner.playVideo(0);
        return false;
    }
}
