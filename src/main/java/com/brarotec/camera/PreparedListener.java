/*
 * Starts playback once asynchronous preparation finishes. It first seeks to the position given to
 * playVideo, for example 0 to play from the start, using the player held in the owner's field.
 */
package com.brarotec.camera;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayer owner;
    final int position;

    PreparedListener(VideoPlayer owner, int position){
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onPrepared(MediaPlayer mp) {
        owner.mediaPlayer.seekTo(position);
        owner.mediaPlayer.start();
    }
}
