/*
 * Hosts three course fragments in a ViewPager, under a row of tab labels and an underline
 * indicator. Tab clicks move the pager. The pager's callbacks slide the indicator while scrolling
 * and, once a page is selected, recolor the labels through selectTab. currentTab keeps the
 * highlighted tab between calls so the previous one can be reset. initTabs must run before
 * selectTab(0), which reads the tab views, and initIndicator must run before the pager scrolls,
 * which uses indicatorWidth.
 */
package com.brarotec.activity.classroom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.adapter.FragmentTabAdapter;
import com.brarotec.fragment.ClassroomListFragment;
import com.brarotec.fragment.CourseCategoryFragment;
import com.brarotec.fragment.HotClassFragment;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.MainTitleView;

import java.util.ArrayList;

public class ClassroomActivity extends BaseActivity {
	
	private int currentTab =0;  //当前tab，包含热门，自己的，分类	

	/**
	 * 滚动条
	 */
	private int indicatorWidth, tabMargin, tabPadding;
	/**
	 * Underline view sized to a third of the screen width and moved sideways under the active tab.
	 */
	private View indicator;
    /**
     * 可滑动view pager
     */
	private ViewPager viewPager;	
	private TextView guideTab1;
	private TextView guideTab2;
	private TextView guideTab4;
	
	/**
	 * 当前基于view pager滚动的位置
	 */
	private static final int GUIDE_TAB_FIRST = 0;
	private static final int GUIDE_TAB_SECOND = 1;
	private static final int GUIDE_TAB_THIRD = 2;
	private static final int GUIDE_TAB_FOURTH = 3;
	
	/**
	 * 维护三个框架列表
	 */
	private ArrayList<Fragment> fragments;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classroomone);
		initTabs();
		initTitleBar();
		initIndicator();
		initViewPager();
		selectTab(0);
	}

	/**
	 * 重写标题相关属性
	 */
	private void initTitleBar() {
		/**
		 * 修改主标题
		 */
		MainTitleView titleView = (MainTitleView) findViewById(R.id.title_view);
		titleView.setTitle(R.string.classroom_title);
		titleView.setRightBtnBgImgRes(R.mipmap.my_search);
		titleView.setTitleColor(R.color.title_text_color);
		titleView.setMainTitleBtnClickListener(new ClassroomTitleListener(this));
	}

	public void initTabs() {
		this.guideTab1 = (TextView)this.findViewById(R.id.tv_guid1);
		this.guideTab2 = (TextView)this.findViewById(R.id.tv_guid2);
		this.guideTab4 = (TextView)this.findViewById(R.id.tv_guid4);
		this.guideTab1.setOnClickListener(new TabClickListener(GUIDE_TAB_FIRST));
		this.guideTab2.setOnClickListener(new TabClickListener(GUIDE_TAB_SECOND));
		this.guideTab4.setOnClickListener(new TabClickListener(GUIDE_TAB_FOURTH));
	}

	public void initIndicator() {
		this.indicator =this.findViewById(R.id.hongxian);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// One third of the screen width, one slot per tab; a 1080 px wide screen gives 360 px.
		width = (width/3);
		ViewGroup.LayoutParams lp = this.indicator.getLayoutParams();
		this.indicatorWidth = width;
		lp.width = indicatorWidth;
		this.indicator.setBackgroundColor(this.getResources().getColor(R.color.shenhong));
		// A new layout pass is requested so the changed width takes effect.
		this.indicator.requestLayout();
		
	}

	public void initViewPager() {
		this.viewPager = (ViewPager) findViewById(R.id.viewpager);
		this.fragments = new ArrayList<Fragment>();
		
		HotClassFragment hotFragment = new HotClassFragment();
		ClassroomListFragment listFragment = new ClassroomListFragment();
		CourseCategoryFragment categoryFragment = new CourseCategoryFragment();
		
		this.fragments.add(hotFragment);
		this.fragments.add(listFragment);
		this.fragments.add(categoryFragment);
	
		FragmentTabAdapter fragmentAdapter = new FragmentTabAdapter(this.getSupportFragmentManager(), this.fragments);
		this.viewPager.setAdapter(fragmentAdapter);
		this.viewPager.setCurrentItem(0);
		this.viewPager.setOnPageChangeListener(new PageChangeListener());
		
	}
	
	/**
	 * Recolors the old tab and the new one before storing target, so currentTab must still hold
	 * the previous tab when it is read.
	 */
	private void selectTab(int target) {
		TextView oldTab = tabViewAt(this.currentTab);
		TextView newTab = tabViewAt(target);
		updateTabColors(oldTab, newTab);
		this.currentTab = target;
	}
	
		private void updateTabColors(TextView oldTab, TextView newTab) {
		oldTab.setTextColor(this.getResources().getColor(R.color.title_textcolor));
		newTab.setTextColor(this.getResources().getColor(R.color.shenhong));
	}
	
	/**
	 * 根据进入下标返回当前的textView对象
	 * @param index
	 */
	private TextView tabViewAt(int index) {
		// Indexes 0, 1 and 2 map to the three tab views, with 2 returning guideTab4; any other
		// index returns null.
		TextView resultView = null;
		switch (index) {
		case GUIDE_TAB_FIRST:
			resultView = this.guideTab1;
			break;
		case GUIDE_TAB_SECOND:
			resultView = this.guideTab2;
			break;
		case GUIDE_TAB_THIRD:
			resultView = this.guideTab4;
			break;
		default:
			break;
		}
		return resultView;
	}
	/**
	 * 点击tab切换的点击事件
	 */
	public class TabClickListener implements View.OnClickListener {
		private int tabIndex = 0;
		public TabClickListener(int tabIndex) {
			this.tabIndex = tabIndex;
		}
		@Override
		public void onClick(View v) {
			// Looks the clicked view up again by its id, which resolves to the same tab TextView.
			TextView clickView = (TextView) ClassroomActivity.this.findViewById(v.getId());
			// A tab that is still clickable or focusable turns red and then stops being focusable;
			// otherwise it gets the normal title color.
			if (v.isClickable() || v.isFocusable()) {
				clickView.setTextColor(ClassroomActivity.this.getResources().getColor(R.color.shenhong));
                //点击后设置当前view使其失去焦点
                clickView.setFocusable(false);
                clickView.setFocusableInTouchMode(false);
			}else{
				clickView.setTextColor(ClassroomActivity.this.getResources().getColor(R.color.title_textcolor));
			}
			// When the page changes, the pager calls onPageSelected, which recolors the tabs again
			// through selectTab.
			ClassroomActivity.this.viewPager.setCurrentItem(this.tabIndex);
		}
	}
    /**
     * view pager 切换的时候改变对应tabs的状态
     */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// arg0 滑动的第几个页面 arg1 滑动的百分比 arg2 像素偏移量
			L.s("arg0--" + arg0 + "arg1--" + arg1 + "arg2---" + arg2);
			// The offset is the tab width times the page index plus the scroll fraction. With 360
			// px tabs, page 1 at 0.5 sets 540 px.
			ClassroomActivity.this.indicator.setTranslationX(indicatorWidth * (arg0 + arg1));
			
		}

		@Override
		public void onPageSelected(int index) {
			ClassroomActivity.this.selectTab(index);
		}
	}
}
