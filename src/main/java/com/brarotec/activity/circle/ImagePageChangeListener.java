/*
 * Keeps the image counter of PostDetailActivity in step with its image pager; only page selection
 * is handled, showing the one-based position over the total, so selecting index 2 of 5 images
 * displays 3/5.
 */
package com.brarotec.activity.circle;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final PostDetailActivity activity;

    ImagePageChangeListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.imageNumView.setText(String.format("%s/%s", position + 1, activity.imageUrls.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
