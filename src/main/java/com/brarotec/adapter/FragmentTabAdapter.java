/*
 * Pager adapter that hands out fragments from a prebuilt list, one page per element.
 */
package com.brarotec.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 按下标提供列表中的 Fragment
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than creating a new one. Valid positions run from 0
        // to size minus 1.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
