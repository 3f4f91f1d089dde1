/*
 * Moves the indicator line of RankActivity while its pager scrolls and passes each newly selected
 * page to selectTab.
 */
package com.brarotec.activity.circle;

import android.support.v4.view.ViewPager;

class RankPageChangeListener implements ViewPager.OnPageChangeListener {
    final RankActivity activity;

    RankPageChangeListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The line starts after the back button and shifts one lineWidth per page; with tabWidth
        // 100 and lineWidth 200, halfway from page 0 gives 100 + 200 * 0.5 = 200.
        activity.lineView.setTranslationX(activity.tabWidth + activity.lineWidth * (position + positionOffset));
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
