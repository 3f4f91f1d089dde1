/*
 * Shows the user's collected videos as rows of two, loaded 10 per page with the user's token.
 * VideoListListener changes page and calls requestVideos. VideoCollectionRequestCallback passes
 * the reply to handleResponse, which accumulates videos, rebuilds rows in pairs, and sets hasNext.
 * Replies that fail or carry an error code roll the page back. Taps reach showDetail through
 * VideoItemClickListener.
 */
package com.brarotec.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarotec.R;
import com.brarotec.activity.my.MyCollectionActivity;
import com.brarotec.activity.my.VideoDetailActivity;
import com.brarotec.api.RequestFactory;
import com.brarotec.api.ResultCodes;
import com.brarotec.bean.ResCollectListModel;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.ResCollectListParse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.PullListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class VideoCollectionFragment extends Fragment {
	View rootView;

	XListView listView;
	private BaseAdapter adapter;

	/**
	 * One display row. first is always set by appendRows, and second is null for the last row of
	 * an odd-length list.
	 */
	class CollectionRow {
		ResCollectListModel first;
		ResCollectListModel second;

		public CollectionRow(ResCollectListModel first,
				ResCollectListModel second) {
			super();
			this.first = first;
			this.second = second;
		}

	}

	/**
	 * Every video loaded so far, in order. rows is always rebuilt from it.
	 */
	private List<ResCollectListModel> videos = new ArrayList<ResCollectListModel>();
	List<CollectionRow> rows;

	int page = 1;
	boolean hasNext = false;
	ResCollectListModel selectedVideo;

	public VideoCollectionFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_videocollection, null);
		initViews();
		setupAdapter();
		setupListeners();
		return rootView;
	}

	private void initViews() {
		listView = (XListView) rootView
				.findViewById(R.id.videocollection_gridview);
		listView.setup();

		// The cast requires the host to be MyCollectionActivity. Its no-network retry runs
		// NoNetRetryCallback.
		MyCollectionActivity _activity = (MyCollectionActivity) getActivity();
		_activity.setNoNetCallbackListener(new NoNetRetryCallback(this));
	}

	private void setupListeners() {
		listView.setXListViewListener(new VideoListListener(this));
		if (page == 1) {
			requestVideos();
		}
	}

	final void setupAdapter() {
		// Each call makes a new list and adapter. Anything that held the old rows list no longer
		// sees updates.
		rows = new ArrayList<>();
		adapter = new VideoCollectionAdapter(this, getActivity(), rows,
				R.layout.item_videocollection_gridview);
		listView.setAdapter(adapter);
	}

	public String getToken() {
		UserInfo user = UserInfoParse.getUserInfo();
		if (user != null) {
			return user.getToken();
		} else {
			return "1";
		}
	}

	void showDetail(ResCollectListModel res) {
		// A null video is ignored, which covers a tap on the empty second cell of an odd last row.
		if (res != null) {
			Intent intent = new Intent();
			// videoId is passed as a String extra by concatenating it with "".
			intent.putExtra("videoId", res.getVideoId() + "");
			intent.setClass(getActivity(), VideoDetailActivity.class);
			startActivity(intent);
		}
	}

	final void requestVideos() {
		// Sends the token, a fixed 10 and the current page.
		Request request = RequestFactory.getResCollectList(getToken(),
				10, page);
		RequestManager.getInstance(getActivity()).sendRequest(
				request,
				new VideoCollectionRequestCallback(this));
	}

	private void appendRows(List<ResCollectListModel> videos) {

		// Pairs consecutive videos, stepping by 2. With 5 videos the rows are (0,1), (2,3) and
		// (4,null), because i + 1 equals size when i is 4.
		for (int i = 0; i < videos.size(); i += 2) {
			ResCollectListModel v1 = videos.get(i);
			ResCollectListModel v2 = null;
			if (i + 1 != videos.size())
				v2 = videos.get(i + 1);
			rows.add(new CollectionRow(v1, v2));
		}

		adapter.notifyDataSetChanged();

	}

	void handleResponse(String responseText) {
		ResCollectListParse parseResult = JsonParser.getParseBean(responseText,
				ResCollectListParse.class);
		if (parseResult == null) {
			rollBackPage();
			return;
		}

		// Only code 1000 together with success accepts the data. Code 1022 without success is
		// treated as an expired login, and everything else as an unknown error. Both of those roll
		// the page back.
		if (parseResult.getCode().equals(ResultCodes.CODE_1000) && parseResult.isSuccess()) {
			if (page == 1) {
				videos.clear();
			}
			// rows is rebuilt from the whole list rather than appended to, so pairs stay aligned
			// across pages. With 5 videos from page 1 and 5 from page 2, video 4 pairs with video
			// 5 instead of leaving a half row in the middle.
			rows.clear();
			videos.addAll(parseResult.getVideoList());
			appendRows(videos);
			hasNext = parseResult.getPageInfo().isHasNext();
			listView.stopLoadMore();
		} else if (parseResult.getCode().equals(ResultCodes.CODE_1022)
				&& parseResult.isSuccess() == false) {
			rollBackPage();
			ToastUtils.toastShow("您的身份验证已过期请重新登录");
		} else {
			rollBackPage();
			ToastUtils.toastShow("未知错误");
		}
	}

	/** A page that did not arrive is asked for again by the next load-more; page 1 stays 1. */
	final void rollBackPage() {
		// Example: onLoadMore moved page from 2 to 3, and a failed reply brings it back to 2.
		if (page > 1) {
			page--;
		}
	}
}
