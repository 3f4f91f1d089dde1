/*
 * Click handler that closes the emoticon panel and scrolls the detail view down by the same
 * estimate ScrollOnLayoutListener uses: the measured height plus commentItemHeight for each
 * comment.
 */
package com.brarotec.activity.circle;

import android.view.View;

class ScrollToBottomListener implements View.OnClickListener {
    final CircleVideoDetailActivity activity;

    ScrollToBottomListener(CircleVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emoticonLayout.setVisibility(View.GONE);
        activity.isEmoticonShown = false;
        activity.scrollView.scrollTo(0,
                activity.scrollView.getMeasuredHeight() + activity.commentItemHeight * activity.comments.size());
    }
}
