/*
 * Shows four saved-content lists (class, material, posts, video) as pages of a ViewPager, with a
 * row of four text tabs above them. Tapping a tab moves the pager to that tab's page. When the
 * selected page changes, the pager listener calls selectTab, which resets the colour of the
 * previously active tab and highlights the new one. activeTab is the shared state that records
 * which tab is highlighted. Tabs must exist before selectTab is first called, and the pager must
 * exist before any tab is tapped, which the order of calls in onCreate ensures.
 */
package com.brarotec.activity.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.adapter.FragmentTabAdapter;
import com.brarotec.fragment.ClassCollectionFragment;
import com.brarotec.fragment.CollectionFragment;
import com.brarotec.fragment.MaterialCollectionFragment;
import com.brarotec.fragment.VideoCollectionFragment;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.widgets.MainTitleView;

import java.util.ArrayList;

/**
 * 我的收藏页面，包括课堂，资料，帖子，视频四个收藏内容
 */
public class MyCollectionActivity extends BaseActivity implements OnClickListener{

	MainTitleView titleView; 
	public static int defaultTab = 0;//传递过来的默认选中tab
	
	private TextView classTab, materialTab, postsTab, videoTab;//四个课堂，资料，帖子，视频
	/**
	 * Index (0–3) of the tab that is currently highlighted; selectTab reads it to know which tab
	 * to turn back to the unselected colour.
	 */
	private int activeTab = 0;
	
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollection);//加载布局文件
		initTabs();
		initTitleBar();//初始化顶部标题栏
		initViewPager();//初始化ViewPager, 将四个页面都加入到ViewPager中
		initEmpty();
		// activeTab is still 0 here, so highlightTabs receives classTab both times; the activate
		// call runs second, so the class tab ends up highlighted.
		selectTab(0);//一开始就选择课堂收藏
	}

	private void initEmpty() {
		
	}
	
	public void initTabs() {
		classTab = (TextView) findViewById(R.id.tv_classcollection);
		materialTab = (TextView) findViewById(R.id.tv_materialcollection);
		postsTab = (TextView) findViewById(R.id.tv_postscollection);
		videoTab = (TextView) findViewById(R.id.tv_videocollection);

		// Tab indices 0–3 must match the order in which initViewPager adds the fragments and the
		// cases in getTab.
		classTab.setOnClickListener(new TabClickListener(0));
		materialTab.setOnClickListener(new TabClickListener(1));
		postsTab.setOnClickListener(new TabClickListener(2));
		videoTab.setOnClickListener(new TabClickListener(3));
	}
	
	public class TabClickListener implements OnClickListener{

		private int tabIndex = 0;
		public TabClickListener(int index) {
			tabIndex = index;
		}

		@Override
		public void onClick(View v) {
			TextView textView = (TextView)findViewById(v.getId());
			// The tapped tab gets the highlight colour and loses focusability before the pager is
			// moved.
			if (v.isClickable() || v.isFocusable()) {
				
				textView.setBackgroundResource(R.color.shenhong);			
				textView.setFocusable(false);
				textView.setFocusableInTouchMode(false);
			}else {
				textView.setBackgroundResource(R.color.select_not);
			}
			// If the page actually changes, the pager fires onPageSelected, which runs selectTab
			// and recolours both the old and the new tab.
			viewPager.setCurrentItem(tabIndex);
		}
		
	}

	/**
	 * 初始化ViewPager，将课堂，资料，帖子，视频四个收藏页面加入到ViewPager中
	 */
	public void initViewPager(){
		viewPager = (ViewPager) findViewById(R.id.collection_viewpager);
		
		fragments = new ArrayList<Fragment>();
		ClassCollectionFragment classCollectionFragment = new ClassCollectionFragment();
		MaterialCollectionFragment materialCollectionFragment = new MaterialCollectionFragment();
		CollectionFragment postsCollectionFragment = new CollectionFragment();
		VideoCollectionFragment videoCollectionFragment = new VideoCollectionFragment();

		fragments.add(classCollectionFragment);//控制页面的显示，和viewPager对应
		fragments.add(materialCollectionFragment);//控制页面的显示，和viewPager对应
		fragments.add(postsCollectionFragment);//控制页面的显示，和viewPager对应
		fragments.add(videoCollectionFragment);//控制页面的显示，和viewPager对应

		viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);//页面显示从零开始,不是从最右侧！
		// Four pages with a limit of 4 keeps every fragment alive, so switching tabs does not
		// recreate them.
		viewPager.setOffscreenPageLimit(4);//一次性加载多少页
		// The listener is registered after setCurrentItem(0), so the initial page does not pass
		// through it; onCreate calls selectTab(0) itself instead.
		viewPager.setOnPageChangeListener(new PageChangeListener());//页面切换监听
	}
	
	public class PageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the tab highlight in step when the user swipes between pages rather than
			// tapping a tab.
			selectTab(position);
		}
		
	}
	
	private void initTitleBar() {
		titleView = (MainTitleView) findViewById(R.id.title_view);
		titleView.setTitle(R.string.my_collection);//设置标题
		titleView.setTitleColor(R.color.title_text_color);//标题颜色
		titleView.setLeftBtnBgImgRes(R.mipmap.back);//返回箭头
		titleView.setMainTitleBtnClickListener(new MyCollectionTitleListener(MyCollectionActivity.this));//返回箭头监听
		}
	
	 /**
	  * Un-highlights the old tab before recording the new index; if both indices are the same, the
	  * tab is reset and then highlighted again.
	  */
	 private void selectTab(int index) {
	        highlightTabs(getTab(activeTab), getTab(index));
	        activeTab = index;
	    }
	 
	    private void highlightTabs(TextView tabDeactivated, TextView tabActivated) {
	    	tabDeactivated.setBackgroundResource(R.color.select_not);
	    	tabActivated.setBackgroundResource(R.color.shenhong);
			}
	    
	    /**
	     * Maps a page index to its tab and returns null for any index outside 0–3, so
	     * highlightTabs would then fail on the null; callers must pass 0–3.
	     */
	    private TextView getTab(int index) {
	    	TextView result=null;
	        switch (index) {
	            case 0:
	                result = classTab;
	                break;
	            case 1:
	                result = materialTab;
	                break;
	            case 2:
	                result = postsTab;
	                break;
	            case 3:
	                result = videoTab;
	                break;
	        }
	        return result;
	    }		

	@Override
	public void onClick(View v) {
		
	}


}
