/*
 * Base for a tab screen built on TabHost. Subclasses supply, for each index, a tab id, a launch
 * intent and an indicator view, and onCreate turns these into tabs. updateTab switches tabs by the
 * id stored as each view's tag and keeps one view selected. The activity finishes on a
 * "finshMainActivity" broadcast and, when it is a MainActivity, needs two back presses within two
 * seconds to exit.
 */
package com.brarotec.framework;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import com.brarotec.R;
import com.brarotec.activity.MainActivity;
import com.brarotec.framework.application.AppApplication;

/**
 * 多个TAB的界面，子类提供每个TAB的标识、Intent 和 View
 */
public abstract class MenuActivity extends TabActivity implements
		View.OnClickListener {
	private TabWidget mTabWidget;
	private TabHost mTabHost;
	private FinshStartbroadCast mFinishBorad;
	/**
	 * Last view passed to updateTab, used to deselect it when another tab is chosen.
	 */
	private View mViewBox;
	private LayoutInflater mlayoutInflater;
	private Context mContext;
	/**
	 * Starts at 0, so the first back press is always more than 2000 ms later and shows the toast.
	 */
	private long timestamp = 0;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		mContext = AppApplication.sContext;
		mlayoutInflater = getLayoutInflater();
		mTabHost = getTabHost();
		mTabWidget = getTabWidget();
		mTabWidget.setStripEnabled(false);
		initTabItem();
		initTabView();
		// Runs after the initTabItem and initTabView hooks, so subclasses can prepare the views
		// they return here.
		initTabSpace();
		initBroadCast();
	}

	protected void initTabItem() {

	}

	protected void initTabView() {
	}

	protected abstract int getTabItemCount();

	protected abstract String getTabItemId(int index);

	protected abstract Intent getTabItemIntent(int index);

	protected abstract View getTabView(int index);

	protected abstract void setTabItemTextView(View view, int index);

	protected abstract int getTabViewCount();

	private void initTabSpace() {
		int tabItemCounts = getTabItemCount();
		int tabViewCounts = getTabViewCount();
		// Tabs are added only when both counts match; otherwise no tab is created.
		if (tabItemCounts == tabViewCounts) {
			for (int index = 0; index < tabItemCounts; index++) {
				// The id is stored as the view's tag so updateTab can map the view back to its
				// tab.
				getTabView(index).setTag(getTabItemId(index));
				setTabItemTextView(getTabView(index), index);
				String tagId = getTabItemId(index);
				TabHost.TabSpec spec = mTabHost.newTabSpec(tagId).setIndicator(tagId);
				spec.setContent(getTabItemIntent(index));
				mTabHost.addTab(spec);
			}
		}

	}

	protected void setCurrentTab(int index) {
		mTabHost.setCurrentTab(index);
	}

	/**
	 * 默认将第一个页显示在页面上,可以根据需要进行调整
	 */
	protected void initFirstViewPage() {
		// Needs at least one tab view at index 0.
		this.updateTab(getTabView(0));
	}

	public void updateTab(View view) {
		mTabHost.setCurrentTabByTag((String) view.getTag());
		view.setSelected(true);
		// Views are compared by id, so a different view with the same id stays selected.
		if (mViewBox != null && view.getId() != mViewBox.getId()) {
			mViewBox.setSelected(false);
		}
		mViewBox = view;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mFinishBorad != null) {
			unregisterReceiver(mFinishBorad);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (this instanceof MainActivity && keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			// E.g. a press at 10000 ms shows the toast; a second at 11500 ms (1500 ms later)
			// exits, while one at 12500 ms shows the toast again and restarts the window.
			if (currentTime - timestamp > 2000L) {
				timestamp = System.currentTimeMillis();
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			} else {
				// Broadcasts "exitApp" before finishing this activity.
				Intent intent = new Intent("exitApp");
				sendBroadcast(intent);
				finish();
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void initBroadCast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("finshMainActivity");
		mFinishBorad = new FinshStartbroadCast();
		// Unregistered in onDestroy when the field is set.
		registerReceiver(mFinishBorad, filter);
	}

	private final class FinshStartbroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			MenuActivity.this.finish();
		}

	}

}
