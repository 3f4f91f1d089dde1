/*
 * A deferred seek posted by SeekBarListener; when run, it moves the controller's video view to the
 * position captured at creation.
 */
package com.brarotec.widgets;

class SeekRunnable implements Runnable {
    final SeekBarListener listener;
    final long position;

    SeekRunnable(SeekBarListener listener, long position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.controller.videoView.seekTo(position);
    }
}
