/*
 * Holds a two-tab message screen that swaps between MyMessageFragment (tag "mine") and
 * SystemMsgFragment (tag "mynotice") inside the messagelist_fragment container. Each fragment is
 * created on its first showing and is then hidden and shown rather than replaced, so a fragment
 * that has been added stays in the container. fragmentType records the current tab;
 * onSaveInstanceState stores it as a code and onRestoreInstanceState maps the code back and shows
 * that tab again. The tab labels mark the current tab by text color and selected state.
 */
package com.brarotec.activity.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.fragment.MyMessageFragment;
import com.brarotec.fragment.SystemMsgFragment;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.widgets.MainTitleView;

public class MymessageListActivity extends BaseActivity implements View.OnClickListener{

	private SystemMsgFragment noticeFragment;
	private MyMessageFragment mineFragment;
	
	enum FRAGMENT_TYPE {
		MINE, MYNOTICE
	}

	/**
	 * Starts as MINE, matching the tab that onCreate shows first.
	 */
	private FRAGMENT_TYPE fragmentType = FRAGMENT_TYPE.MINE;

	private TextView mineTab, noticeTab;
	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call only has to come before setContentView, which it does here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mymessagelist);
				
		initViews();
		initTitle();
		// The screen opens on the "mine" tab each time onCreate runs.
		showFragment(FRAGMENT_TYPE.MINE);
		
	}

	private void initViews() {
		
		mineTab = (TextView) findViewById(R.id.mine_tv);
		noticeTab = (TextView) findViewById(R.id.mynotice_tv);
		mineTab.setOnClickListener(this);
		noticeTab.setOnClickListener(this);
		
	}

	private void initTitle() {
		MainTitleView titleView = (MainTitleView) this.findViewById(R.id.title_view);
		titleView.setTitle(R.string.my_messagelist);
		titleView.setLeftBtnImgRes(R.mipmap.back);
		titleView.setTitleColor(R.color.title_text_color);
       titleView.setMainTitleBtnClickListener(new MessageListTitleClickListener(this));
       
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mine_tv:
			// The field is updated before showing, so a later save stores the tab the user picked.
			fragmentType = FRAGMENT_TYPE.MINE;
			showFragment(FRAGMENT_TYPE.MINE);
			break;

		case R.id.mynotice_tv:
			fragmentType = FRAGMENT_TYPE.MYNOTICE;
			showFragment(FRAGMENT_TYPE.MYNOTICE);
			break;
		default:
			break;
		}
	}

	/**
	 * Each call runs one transaction: hide both fragments, add the target if it has not been
	 * created yet, show it, recolor the tabs, then commit.
	 */
	private void showFragment(FRAGMENT_TYPE type) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		// Hiding both first leaves only the target visible; a fragment not yet created is skipped
		// by hideFragment.
		hideFragments(transaction);
		switch (type) {
		case MINE:
			// The field keeps the instance, so add runs at most once per fragment during this
			// activity's life.
			if (mineFragment == null) {
				mineFragment = new MyMessageFragment();
				transaction.add(R.id.messagelist_fragment, mineFragment, "mine");
			}
			transaction.show(mineFragment);
			deselectTab(noticeTab);
			selectTab(mineTab);
			break;

		case MYNOTICE:
			if (noticeFragment == null) {
				noticeFragment = new SystemMsgFragment();
				transaction.add(R.id.messagelist_fragment, noticeFragment,
						"mynotice");
			}
			transaction.show(noticeFragment);
			deselectTab(mineTab);
			selectTab(noticeTab);
			break;

		default:
			break;
		}
		// commit schedules the transaction on the fragment manager rather than running it at once.
		transaction.commit();
	}

	/**
	 * A selected tab uses the write color; deselectTab sets shenhong, so each switch sets both
	 * tabs.
	 */
	private void selectTab(TextView tab) {
		tab.setTextColor(getResources().getColor(R.color.write));
		tab.setSelected(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 0x101 marks the "mine" tab, 0x102 the notice tab
		if (fragmentType == FRAGMENT_TYPE.MINE) {
			outState.putInt("position", 0x101);
		} else {
			outState.putInt("position", 0x102);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// If the code matches neither value, e.g. 0 when the key is absent, fragmentType keeps its
		// value, which is MINE after onCreate.
		if (savedInstanceState.getInt("position") == 0x101) {
			fragmentType = FRAGMENT_TYPE.MINE;
		} else if (savedInstanceState.getInt("position") == 0x102) {
			fragmentType = FRAGMENT_TYPE.MYNOTICE;
		}

		// Shows the restored tab again after onCreate has shown "mine", e.g. a saved 0x102 leaves
		// the notice tab visible and selected.
		showFragment(fragmentType);
		super.onRestoreInstanceState(savedInstanceState);
	}



	private void deselectTab(TextView tab) {
		tab.setTextColor(getResources().getColor(R.color.shenhong));
		tab.setSelected(false);
	}

	private void hideFragments(FragmentTransaction transaction) {
		hideFragment(transaction, mineFragment);
		hideFragment(transaction, noticeFragment);
	}

	/**
	 * Lets callers pass a fragment that has not been created yet without a null check.
	 */
	private void hideFragment(FragmentTransaction transaction, Fragment f) {
		if (f != null) {
			transaction.hide(f);
		}
	}

}
