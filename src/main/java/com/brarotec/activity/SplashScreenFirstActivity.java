/*
 * First-run guide. Four layouts are inflated into a list that a ViewPager shows through
 * SplashPagerAdapter. Four TextViews act as page dots, and PageChangeListener keeps them in step
 * with the selected page through updateIndicator. Only the last page has the start button, which
 * opens StartActivity and closes the guide.
 */
package com.brarotec.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.framework.BaseActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * 启动引导页
 */
public class SplashScreenFirstActivity extends BaseActivity implements View.OnClickListener {

	private LayoutInflater layoutInflater;
	/**
	 * Each page is inflated once and kept, so the adapter adds and removes the same view objects
	 * rather than inflating new ones.
	 */
	private View page1, page2, page3, page4;
	private List<View> pageViews;
	private ViewPager viewPager;
	private Button startBtn;
	/**
	 * Dots for pages 0 to 3, in order.
	 */
	private TextView tvOne, tvTwo, tvThree, tvFour;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen_first);

		initViews();
	}

	private void initViews() {
		tvOne = (TextView) findViewById(R.id.tv_one);
		tvTwo = (TextView) findViewById(R.id.tv_two);
		tvThree = (TextView) findViewById(R.id.tv_three);
		tvFour = (TextView) findViewById(R.id.tv_four);

		layoutInflater = getLayoutInflater();
		viewPager = (ViewPager) findViewById(R.id.view_pager);

		pageViews = new LinkedList<View>();
		// 将四个需要显示的页面添加到viewPager中
		page1 = layoutInflater.inflate(R.layout.splash_page_one, null);
		// Inflating with a null root leaves each page without a parent, which instantiateItem
		// needs because a view that already has a parent cannot be added to the pager.
		page2 = layoutInflater.inflate(R.layout.splash_page_two, null);
		page3 = layoutInflater.inflate(R.layout.splash_page_three, null);
		page4 = layoutInflater.inflate(R.layout.splash_page_four, null);

		// The button lives only in page four's layout, so it is looked up in that inflated view
		// rather than through the activity.
		startBtn = (Button) page4.findViewById(R.id.btn_start);
		startBtn.setOnClickListener(this);

		// Order in the list is page order, and the indicator's positions 0 to 3 depend on it.
		pageViews.add(page1);
		pageViews.add(page2);
		pageViews.add(page3);
		pageViews.add(page4);

		SplashPagerAdapter pagerAdapter = new SplashPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());

		// onPageSelected is not called for the page shown first, so the first dot is selected by
		// hand.
		updateIndicator(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_start:
				startActivity(new Intent(this, StartActivity.class));
				finish();
				break;

			default:
				break;
		}
	}

	/**
	 * 更新滑动切换想页面时，底部所对应的指示灯
	 * 
	 * @param position
	 */
	private void updateIndicator(int position) {
		// 资源
		Resources res = getResources();

		// 选中的小圆点标示
		Drawable drawable = res.getDrawable(R.drawable.circle_point);
		// 未选中的小圆点标示
		Drawable drawableEn = res.getDrawable(R.drawable.circle_point_en);

		// 始终先设置都为未选中的状态，避免在切换页面时，两个TextView都为选中状态
		tvOne.setBackground(drawableEn);
		tvTwo.setBackground(drawableEn);
		tvThree.setBackground(drawableEn);
		tvFour.setBackground(drawableEn);

		// 再将当前滑动到的第position页给设置为选中态
		switch (position) {
			case 0:
				tvOne.setBackground(drawable);
				break;
			case 1:
				tvTwo.setBackground(drawable);

				break;
			case 2:
				tvThree.setBackground(drawable);

				break;
			case 3:
				tvFour.setBackground(drawable);

				break;

			// A position outside 0 to 3 leaves all four dots unselected.
			default:
				break;
		}
	}

	/**
	 * ViewPager改变监听器
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Dragging and scroll-state changes do not touch the dots. They change only when a page
		 * becomes selected.
		 */
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * @param position 当前滑动到的页面位置position
		 */
		@Override
		public void onPageSelected(final int position) {
			updateIndicator(position);
		}
	}

	/**
	 * 自定义适配器，适用于滑动ViewPager切换页面
	 */
	private final class SplashPagerAdapter extends PagerAdapter {
		/**
		 * This is the activity's own list, not a copy, so changing it would also require
		 * notifyDataSetChanged.
		 */
		List<View> pages;

		public SplashPagerAdapter(List<View> pageViews) {
			pages = pageViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// 从viewPager中移出view
			container.removeView(pages.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// 将view从viewPager中一个个添加进去显示
			container.addView(pages.get(position));
			// Returning the page view itself as the key is what allows isViewFromObject to compare
			// with ==.
			return pages.get(position);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

	}
}
