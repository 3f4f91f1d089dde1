/*
 * Serves the prebuilt fragments of RankActivity to the pager by index. FragmentPagerAdapter calls
 * getItem only for pages it has not created yet, so later changes to the list may not appear.
 */
package com.brarotec.activity.circle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class RankPagerAdapter extends FragmentPagerAdapter {

    final RankActivity activity;

    RankPagerAdapter(RankActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

}
