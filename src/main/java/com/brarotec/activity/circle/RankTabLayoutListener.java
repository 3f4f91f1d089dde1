/*
 * Runs once before the back button of RankActivity is drawn, sizing and placing the tab indicator
 * from the measured widths, then unregisters itself.
 */
package com.brarotec.activity.circle;

import android.view.ViewTreeObserver;

class RankTabLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final RankActivity activity;

    RankTabLayoutListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // size the indicator line to one tab and place it after the back button
        activity.tabWidth = activity.backButton.getWidth();
        // Each tab gets an equal share of the screen width left after the back button; a 1080
        // screen, a 120 button and 4 fragments give 960 / 4 = 240, with integer division dropping
        // any remainder.
        activity.lineWidth = (activity.getWindowManager().getDefaultDisplay().getWidth() - activity.tabWidth)
                / activity.fragments.size();
        activity.lineView.getLayoutParams().width = activity.lineWidth;
        activity.lineView.requestLayout();
        activity.lineView.setTranslationX(activity.tabWidth);
        activity.backButton.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning false cancels this draw so the next pass uses the new line layout.
        return false;
    }
}
