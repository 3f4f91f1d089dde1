/*
 * When playback reaches the end, restarts the same player from position 0 through
 * VideoPlayer.resumeAt, so the video loops.
 */
package com.brarotec.camera;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayer owner;

    CompletionListener(VideoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.resumeAt(0);
    }
}
