/*
 * Shows two ranking lists in a ViewPager under a pair of tabs. Index 0 is UserRankFragment under
 * today_rank, and index 1 is UserRankRiseFragment under fast_raise. Tapping a tab only moves the
 * pager. selectTab recolors the tabs and records currentTab. RankPageChangeListener is attached to
 * the pager, and RankTabLayoutListener to the back button's pre-draw step.
 */
package com.brarotec.activity.circle;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.fragment.UserRankFragment;
import com.brarotec.fragment.UserRankRiseFragment;
import com.brarotec.framework.BaseActivity;

import java.util.ArrayList;

/**
 * 排行榜页面
 */
public class RankActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = RankActivity.class.getSimpleName();

    ArrayList<Fragment> fragments;

    private TextView todayRankView;

    private TextView fastRaiseView;

    int tabWidth;

    int lineWidth;

    View lineView;

    ImageView backButton;

    private ViewPager pager;

    /**
     * Index of the highlighted tab. selectTab reads it to know which tab to turn back to black.
     */
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_rank_layout);
        initViews();
        // currentTab is already 0, so both arguments are the same tab. It is set black and then
        // the accent color, and ends up highlighted.
        selectTab(0);

    }


    private void initViews() {
        // Fragments and views are set up before bindListeners, which needs the tab views and the
        // pager.
        initFragments();
        initEmpty();
        bindListeners();
    }

    private void initFragments() {
        // List order matches the tab indices used in onClick and getTabView.
        fragments = new ArrayList<Fragment>();
        fragments.add(new UserRankFragment());
        fragments.add(new UserRankRiseFragment());
        todayRankView = (TextView) findViewById(R.id.today_rank);
        fastRaiseView = (TextView) findViewById(R.id.fast_raise);
        lineView = findViewById(R.id.line);
        backButton = (ImageView) findViewById(R.id.back);
        // tabWidth has not been assigned in this class yet, so it still holds 0 at this point.
        lineView.getLayoutParams().width = tabWidth;
        lineView.requestLayout();
        pager = (ViewPager) findViewById(R.id.container);
        // A pre-draw listener runs after the view tree has been laid out, when view sizes are
        // known.
        backButton.getViewTreeObserver().addOnPreDrawListener(new RankTabLayoutListener(this));
    }

    private void initEmpty() {

    }

    private void bindListeners() {
        todayRankView.setOnClickListener(this);
        fastRaiseView.setOnClickListener(this);
        pager.setAdapter(new RankPagerAdapter(this, getSupportFragmentManager()));
        pager.setOnPageChangeListener(new RankPageChangeListener(this));
        backButton.setOnClickListener(new RankCloseListener(this));
    }

    final void selectTab(int tabIndex) {
        updateTabColors(getTabView(currentTab), getTabView(tabIndex));
        currentTab = tabIndex;

    }

    private void updateTabColors(TextView old, TextView selected) {
        old.setTextColor(Color.BLACK);
        // 0xFFD90051 is an opaque ARGB color used for the selected tab.
        selected.setTextColor(0xFFD90051);
    }

    /**
     * Only 0 and 1 map to a tab. Any other index yields null.
     */
    private TextView getTabView(int index) {
        TextView view = null;
        switch (index) {
            case 0:
                view = todayRankView;
                break;
            case 1:
                view = fastRaiseView;
                break;
            default:
                break;
        }
        return view;
    }


    @Override
    public void onClick(View v) {
        // Only the pager is moved here. Tab colors are not changed in this method.
        switch (v.getId()) {
            case R.id.today_rank:
                pager.setCurrentItem(0);
                break;
            case R.id.fast_raise:
                pager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
