/*
 * Scrolls the view so its vertical position equals the inner view's top padding, with x reset to
 * zero.
 */
package com.brarotec.widgets;

class OverScrollTopRunnable
        implements Runnable {
    final OverScrollView scrollView;

    OverScrollTopRunnable(OverScrollView view) {
        scrollView = view;
    }

    public void run() {
        scrollView.scrollTo(0, scrollView.innerView.getPaddingTop());
    }
}
