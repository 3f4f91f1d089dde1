/*
 * Plays a fling frame by frame: each run advances the scroller, scrolls to its current y and
 * reposts itself until the scroller finishes.
 */
package com.brarotec.widgets;

class OverScrollFlingRunnable implements Runnable {
    final OverScrollView scrollView;

    OverScrollFlingRunnable(OverScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void run() {
        scrollView.scroller.computeScrollOffset();
        scrollView.scrollTo(0, scrollView.scroller.getCurrY());
        if (!scrollView.scroller.isFinished())
            scrollView.post(this);
    }
}
