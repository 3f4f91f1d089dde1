/*
 * Square screen with an auto-playing banner header above a list of resources laid out two per row.
 * The home request fills the banners and the first page of resources. Later pages come from a
 * separate request whose items are appended to resList, after which rows is rebuilt from all of
 * resList. The adapters, click listeners and callbacks are package classes that hold this fragment
 * and read or change its fields directly, so pageNo, hasNext, firstLoad and the lists are shared
 * state. Course and shop targets call checkLogin first.
 */
package com.brarotec.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarotec.R;
import com.brarotec.activity.circle.CircleVideoListActivity;
import com.brarotec.activity.circle.RankActivity;
import com.brarotec.activity.my.VideoDetailActivity;
import com.brarotec.activity.shop.ShopGoodDetailActivtiy;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.ResBean;
import com.brarotec.bean.SquareBannderBean;
import com.brarotec.bean.parse.SquareResponse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.application.AppApplication;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.utils.ClassNetDataUtils;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.LoadingDialog;
import com.brarotec.widgets.PullListView.XListView;
import com.brarotec.widgets.banner.Banner;
import com.brarotec.widgets.banner.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends LoginRequiredFragment implements XListView.XListViewListener {
	private static final String TAG = "SquareFragment";

	private Context context;
	private Banner banner;
	private BannerAdapter<SquareBannderBean> bannerAdapter;
	private BaseAdapter adapter;

	XListView listView;
	/**
	 * Each entry pairs two resList items; it is cleared and rebuilt through buildRows after each
	 * page arrives.
	 */
	List<SquareRow> rows;
	LoadingDialog loadingDialog;
	List<SquareBannderBean> banners = new ArrayList<>();
	List<ResBean> resList = new ArrayList<>();
	boolean hasNext = false;
	int pageNo = 1;
	/**
	 * Read and cleared by the home request callback.
	 */
	boolean firstLoad = true;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_circle_square, container, false);
		// The header is added before initViews sets the adapter, which older Android versions
		// require for list headers.
		View headView = inflater.inflate(R.layout.square_listview_header, null);
		listView = (XListView) v.findViewById(R.id.listview);
		listView.addHeaderView(headView);
		banner = (Banner) headView.findViewById(R.id.banner);

		listView.setXListViewListener(this);
		initViews();
		initListeners();
		return v;
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(getActivity());
		rows = new ArrayList<>();
		adapter = new SquareAdapter(this, context, rows, R.layout.item_listview_layout);
		listView.setAdapter(adapter);

		bannerAdapter = new SquareBannerAdapter(this, banners);
		banner.setBannerAdapter(bannerAdapter);
	}

	/**
	 * Only videolist and userlist open a screen from the intent built here. The other known types
	 * hand off to their own helpers and leave intent null; an unknown type or a null bean does
	 * nothing.
	 */
	void openResource(ResBean bean, int position) {
		if (bean != null) {
			Intent intent = null;
			switch (bean.getType()) {
			case "videolist":
				intent = new Intent(getActivity(), CircleVideoListActivity.class);
				break;
			case "userlist":
				intent = new Intent(getActivity(), RankActivity.class);
				break;
			case "video":
				openVideoDetail("" + bean.getId());
				break;
			case "advertise":
				openShopGood(""+bean.getId());
				break;
			case "liveCourse":
				jumpLiveCourse(bean.getId(), bean.getCourseId());
				break;
			case "demandCourse":
				jumpDemandCourse(bean.getId(), bean.getCourseId());
				break;
			}
			if (intent != null) {
				getActivity().startActivity(intent);
			}
		}
	}

	private void loadFirstPage() {
		// Refresh also comes through here, with pageNo reset to 1.
		Request request = RequestFactory.getSquareHome(pageNo);
		RequestManager.getInstance(getContext()).sendRequest(request, new SquareRequestCallback(this));
	}

	void parseFirstPage(String json) {
		SquareResponse squareResponse = JsonParser.getParseBean(json, SquareResponse.class);
		if (squareResponse != null && squareResponse.isSuccess()) {
			banners.clear();
			banners.addAll(squareResponse.getBannerList());
			banner.notifyDataChanged();
			
			resList.clear();
			resList.addAll(squareResponse.getResList());
			
			// Must be emptied first because buildRows only appends.
			rows.clear();
			buildRows(resList);

			hasNext = squareResponse.getPageInfo().isHasNext();
			// An earlier last page may have turned load-more off; a fresh first page turns it back
			// on.
			listView.setPullLoadEnable(true);
		}
	}

	// pairs up resources two per row; the last row may have no right item
	void buildRows(List<ResBean> resList) {
		// Five resources give rows (0,1), (2,3) and (4,null); i + 1 equals the size only when the
		// count is odd and i is the last index.
		for (int i = 0; i < resList.size(); i += 2) {
			ResBean left = resList.get(i);
			ResBean right = null;
			if (i + 1 != resList.size()) {
				right = resList.get(i + 1);
			}
			rows.add(new SquareRow(left, right));
		}
		adapter.notifyDataSetChanged();
	}

	private void initListeners() {
		banner.setOnItemClickListener(new SquareBannerClickListener(this));
		loadFirstPage();
	}

	class SquareRow {
		ResBean left;
		ResBean right;

		public SquareRow(ResBean left, ResBean right) {
			this.left = left;
			this.right = right;
		}
	}

	/**
	 * Both course jumps read the token from stored user info, so they run only after checkLogin
	 * passes, and then hand the ids and token to ClassNetDataUtils.
	 */
	void jumpLiveCourse(int goodsId, int CouResourceId) {
		if (checkLogin(getActivity())) {
			String token = UserInfoParse.getUserInfo().getToken();
			ClassNetDataUtils.getInstance(getActivity()).getJudgeLoginAndLiveBuyRequest(goodsId, CouResourceId, token);
		}
	}

	final void jumpDemandCourse(int goodsId, int CouResourceId) {
		if (checkLogin(getActivity())) {
			Log.d(TAG, "jumpDemand() called with: goodsId = [" + goodsId + "], courseId = [" + CouResourceId + "]");
			String token = UserInfoParse.getUserInfo().getToken();
			ClassNetDataUtils.getInstance(getActivity()).getJudgeLoginAndDemandBuy(goodsId, CouResourceId, token);
		}
	}

	/**
	 * Needs no login; the id is sent as a string extra named videoId.
	 */
	final void openVideoDetail(String videoId) {
		Intent intent = new Intent();
		intent.putExtra("videoId", videoId);
		intent.setClass(getActivity(), VideoDetailActivity.class);
		getActivity().startActivity(intent);
	}

	private void openShopGood(String shopGoodId){
		if (checkLogin(getActivity())) {
			String token =  UserInfoParse.getUserInfo().getToken();
			// The goods id and the token become path segments of the detail page address passed to
			// the shop screen.
			String url = "http://203.0.113.10/sunshine/app/shop/goods/detail/" + shopGoodId+"/"+UserInfoParse.getUserInfo().getToken();

			Intent intent = new Intent(AppApplication.sContext,ShopGoodDetailActivtiy.class);
			intent.putExtra("url",url);
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		loadFirstPage();
	}

	@Override
	public void onLoadMore() {
		// With pageNo at 2 and hasNext true, page 3 is requested next; when hasNext is false,
		// load-more is turned off instead.
		if (hasNext) {
			pageNo++;
			loadNextPage();
		} else {
			listView.setPullLoadEnable(false);
		}
	}

	private void loadNextPage() {
		Request request = RequestFactory.getSquareResPage(pageNo);
		RequestManager.getInstance(getContext()).sendRequest(request, new SquareMoreRequestCallback(this));
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The banner auto-plays only while the fragment is visible.
		if (hidden)
			banner.stopAutoPlay();
		else
			banner.startAutoPlay();
	}

	@Override
	public void onDestroy() {
		// Stopped before destruction so the banner stops cycling once the fragment is gone.
		banner.stopAutoPlay();
		super.onDestroy();
	}
}
