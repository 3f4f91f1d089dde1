/*
 * Shows the circles the stored user has joined in a load-more list, with a header above it that
 * lists the circles the user created. loadCircles requests page requestPage with 20 entries.
 * parseCircles appends joined circles (starting over on page 1), replaces the created circles and
 * posts message 0 to the handler. onLoadMore moves to the next page while the server reports more.
 * Item clicks on either list and on the title bar go to listener objects that receive this
 * activity.
 */
package com.brarotec.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.MyCircleListModel;
import com.brarotec.bean.MyCreateCircleListModel;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.MyCircleParse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.AdaptScollorViewListView;
import com.brarotec.widgets.LoadingDialog;
import com.brarotec.widgets.PullListView.XListView;

import java.util.ArrayList;

public class MyCircleActivity extends BaseActivity implements
		XListView.XListViewListener {

	XListView circleListView;
	private AdaptScollorViewListView manageCircleList;

	BaseAdapter circleAdapter;
	BaseAdapter createdCircleAdapter;
	LoadingDialog loadingDialog;
	TextView manageTab, joinTab;
	/**
	 * Only requestPage starts at 1; currentPage starts at 0 and is later set from the response's
	 * page number.
	 */
	int currentPage, requestPage = 1;

	private boolean hasNext = false;

	MyCircleListModel selectedJoinedCircle;
	MyCreateCircleListModel selectedCreatedCircle;

	ArrayList<MyCircleListModel> myCircleList = new ArrayList<MyCircleListModel>();
	ArrayList<MyCreateCircleListModel> createdCircleList = new ArrayList<MyCreateCircleListModel>();

	private Handler handler = new MyCircleHandler(this);

	@Override
	protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mycircle);
		initTitleBar();
		initViews();
		initListeners();
		initAdapters();
	}

	private void initViews() {
		circleListView = (XListView) this.findViewById(R.id.listview_logincircle);

		View header = LayoutInflater.from(this).inflate(
				R.layout.mycircle_listview_header, null);
		circleListView.addHeaderView(header);
		manageCircleList = (AdaptScollorViewListView) header
				.findViewById(R.id.list_managecircle);

		circleListView.setXListViewListener(this);

		loadingDialog = LoadingDialog.create(this);
		loadingDialog.setMessage("加载中");

		joinTab = (TextView) header.findViewById(R.id.circlejion_tv);
		manageTab = (TextView) header.findViewById(R.id.circlemanage_tv);

		// Pull-to-refresh is off, in line with the empty onRefresh; only load-more is used.
		circleListView.setPullRefreshEnable(false);
	}

	private void initTitleBar() {
		MainTitleView mainTitleView = (MainTitleView) this
				.findViewById(R.id.title_view);
		mainTitleView.setTitle(R.string.my_circle);
		mainTitleView.setTitleColor(R.color.title_text_color);
		mainTitleView.setLeftBtnImgRes(R.mipmap.back);
		mainTitleView
				.setMainTitleBtnClickListener(new MyCircleTitleListener(this));
	}

	private void initAdapters() {
		circleAdapter = new MyCircleJoinedAdapter(this, this, myCircleList,
				R.layout.inflamedchild);
		circleListView.setAdapter(circleAdapter);

		// 创建的圈子
		createdCircleAdapter = new MyCreatedCircleAdapter(this, this,
				createdCircleList, R.layout.inflamedchild);
		manageCircleList.setAdapter(createdCircleAdapter);
	}

	private void initListeners() {
		manageCircleList.setOnItemClickListener(new MyCreatedCircleItemListener(this));
		circleListView.setOnItemClickListener(new MyJoinedCircleItemListener(this));

		// requestPage is still 1 during onCreate, so the first page is always requested here.
		if (requestPage == 1) {
			loadCircles();
		}
	}

	private void loadCircles() {
		UserInfo user = UserInfoParse.getUserInfo();
		// Requires a stored user, whose id selects the circles.
		int loginId = user.getId();
		L.s("loginId---w--" + loginId);
		Request request = RequestFactory.getMyCircles(loginId, 20, requestPage);
		RequestManager.getInstance(MyCircleActivity.this).sendRequest(request,
				new MyCircleRequestCallback(this));
	}

	final void parseCircles(String result) {
		MyCircleParse parseData = JsonParser.getParseBean(result,
				MyCircleParse.class);
		if (parseData != null) {
			// Joined circles accumulate across pages and start over on page 1; created circles
			// arrive whole in each response and are replaced each time.
			if (requestPage == 1) {
				myCircleList.clear();
			}
			createdCircleList.clear();
			myCircleList.addAll(parseData.getMyCircleList());
			createdCircleList.addAll(parseData.getMyCreateCircleList());
			hasNext = parseData.getPageInfo().isHasNext();
			currentPage = parseData.getPageInfo().getNumber();
			circleListView.stopLoadMore();
			// Message 0 is posted only after both lists and the paging fields are updated.
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// For example, after page 1 reports more, requestPage becomes 2 and the next 20 are
		// requested; once hasNext is false, load-more is switched off.
		if (hasNext) {
			requestPage++;
			loadCircles();
		} else {
			circleListView.setPullLoadEnable(false);
		}
	}
}
