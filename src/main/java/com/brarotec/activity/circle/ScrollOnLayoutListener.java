/*
 * On every layout pass, scrolls the detail view to its bottom unless isScrollToBottom is set. With
 * a measured height of 800, a commentItemHeight of 120 and 5 comments, the target y is 1400.
 */
package com.brarotec.activity.circle;

import android.view.ViewTreeObserver;

class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CircleVideoDetailActivity activity;

    ScrollOnLayoutListener(CircleVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (!activity.isScrollToBottom) {
            activity.scrollView.scrollTo(0, activity.scrollView.getMeasuredHeight() +
                    activity.commentItemHeight * activity.comments.size());
        }

    }
}
