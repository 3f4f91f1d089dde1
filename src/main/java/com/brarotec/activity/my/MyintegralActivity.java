/*
 * Shows the user's points balance and a fixed table of point rules. The balance is read as a
 * string from the shared preferences named by MyActivity.scorePrefName, written into a sentence
 * and recolored after its fixed prefix. loadItems builds 13 rule rows, each a name with a minimum
 * and maximum reward, and IntegralAdapter shows them in the list view. onCreate must open prefs
 * before initScore reads them, and initScore must look up listView before initList sets its
 * adapter.
 */
package com.brarotec.activity.my;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.widgets.AdaptScollorViewListView;

import java.util.ArrayList;
import java.util.List;

public class MyintegralActivity extends BaseActivity {

	private SharedPreferences prefs;
	private AdaptScollorViewListView listView;
	private TextView scoreView;
	private List<IntegralItem> integralItems;
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Opened before setContentView because initScore, called next, reads from it.
		prefs = getSharedPreferences(MyActivity.scorePrefName, MODE_PRIVATE);
		setContentView(R.layout.activity_myintegral);
		initScore();
		initTitle();
		// initList runs last because it uses listView, which initScore assigns.
		initList();

	}

	private void initList() {
		loadItems();
		adapter = new IntegralAdapter(this, this, integralItems,
				R.layout.cridt_item);
		listView.setAdapter(adapter);
	}

	private void initScore() {
		scoreView = (TextView) findViewById(R.id.tv_myintegral);
		// The fallback reads the same key again, so a missing entry ends up as the empty string.
		String score = prefs.getString("scroe", prefs
				.getString("scroe", ""));
		// With a stored score of "120" the text becomes "您现在有 120 积分", and an empty score shows
		// "0".
		scoreView.setText("您现在有 " + formatScore(score) + " 积分");

		// highlight the text after the fixed prefix
		SpannableStringBuilder style = new SpannableStringBuilder(
				scoreView.getText().toString());
		// The prefix "您现在有 " is 5 characters long, so the span runs from index 5 to the end and
		// colors "120 积分" in the example above.
		style.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.shenhong)), 5, scoreView.getText().toString()
						.trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		scoreView.setText(style);
		listView = (AdaptScollorViewListView) findViewById(R.id.listview);

	}

	private String formatScore(String score) {
		// Maps the empty string to "0" and returns any other value unchanged.
		return score.equals("") || score == null ? "0" : score;
	}

	private void initTitle() {
		MainTitleView titleView = (MainTitleView) this
				.findViewById(R.id.title_view);
		titleView.setTitle(R.string.my_integral);
		titleView.setLeftBtnImgRes(R.mipmap.back);
		titleView.setTitleColor(R.color.title_text_color);
		titleView
				.setMainTitleBtnClickListener(new IntegralTitleClickListener(
						this));
	}

	/**
	 * Builds a fresh list on each call, in display order, and the adapter holds this list.
	 */
	public void loadItems() {
		integralItems = new ArrayList<IntegralItem>();
		IntegralItem item = new IntegralItem("注册", 5, 10);
		integralItems.add(item);
		item = new IntegralItem("完善资料", 10, 20);
		integralItems.add(item);
		item = new IntegralItem("全站每日签到", 2, 4);
		integralItems.add(item);
		item = new IntegralItem("发布视频", 5, 10);
		integralItems.add(item);
		item = new IntegralItem("视频评价", 2, 4);
		integralItems.add(item);
		item = new IntegralItem("视频分享", 3, 6);
		integralItems.add(item);
		item = new IntegralItem("圈子签到", 1, 2);
		integralItems.add(item);
		item = new IntegralItem("圈子发帖", 3, 6);
		integralItems.add(item);
		item = new IntegralItem("贴子评论", 2, 4);
		integralItems.add(item);
		item = new IntegralItem("帖子分享", 3, 6);
		integralItems.add(item);
		item = new IntegralItem("购买课程/商品", 10, 20);
		integralItems.add(item);
		item = new IntegralItem("课程/商品评论", 5, 10);
		integralItems.add(item);
		item = new IntegralItem("课程/商品分享", 3, 6);
		integralItems.add(item);

	}

	/**
	 * One rule row: an action name and the smallest and largest reward for it, stored in
	 * package-visible fields without getters.
	 */
	class IntegralItem {
		String name;
		int minReward;
		int maxReward;

		/**
		 * minRached and maxRached go to minReward and maxReward in that order, e.g. ("注册", 5, 10)
		 * gives a range from 5 to 10.
		 */
		public IntegralItem(String name, int minRached, int maxRached) {
			super();
			this.name = name;
			this.minReward = minRached;
			this.maxReward = maxRached;
		}

	}

}
