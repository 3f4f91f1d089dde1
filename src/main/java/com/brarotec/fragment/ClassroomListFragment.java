/*
 * Shows a pull-to-refresh list of popular courses loaded page by page. onCreateView builds the
 * list, adapter and listeners, and loads page 1. ClassroomListListener changes page and calls
 * requestCourses. ClassroomRequestCallback passes the reply text to handleResponse, which fills
 * courses and posts to ClassroomListHandler so the adapter refreshes. The helper classes reach
 * page, courses, hasNext and selectedCourse through package access.
 */
package com.brarotec.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.CourseListModel;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.HotClassParse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.PullListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class ClassroomListFragment extends Fragment {
	/**
	 * The 1-based page to request next. onRefresh resets it to 1 and onLoadMore raises it while
	 * hasNext holds.
	 */
	int page = 1;
	View rootView;
	XListView listView;
	BaseAdapter adapter;
	List<CourseListModel> courses = new ArrayList<>();
	boolean hasNext = false;
	CourseListModel selectedCourse;
	private Handler handler = new ClassroomListHandler(this);

	public ClassroomListFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_concentration, null);
		// Order matters: setupAdapter and setupListeners use the listView that initViews finds,
		// and setupListeners sends the first request, whose reply needs the adapter.
		initViews();
		setupAdapter();
		setupListeners();
		return rootView;
	}

	private void initViews() {
		listView = (XListView) rootView
				.findViewById(R.id.fragment_classroom_listview);
		listView.setup();
	}

	private void setupListeners() {
		listView.setXListViewListener(new ClassroomListListener(this));
		// The first automatic load runs only while the page is still 1.
		if(page == 1) {
			requestCourses();
		}
	}

	private void setupAdapter() {
		adapter = new ClassroomListAdapter(this, getActivity(), courses,
				R.layout.item_classroom_gridview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ClassroomItemClickListener(this));
	}

	final void requestCourses() {
		// Sends the current page and a fixed 5 with the popular-course request. The reply reaches
		// handleResponse through ClassroomRequestCallback.
		Request request = RequestFactory
				.getPopularCourse(page, 5);
		RequestManager.getInstance(getActivity()).sendRequest( request,
				new ClassroomRequestCallback(this));
	}

	final void handleResponse(String responseText) {
		HotClassParse parseResult = JsonParser.getParseBean(
                responseText, HotClassParse.class);
		// A reply that does not parse leaves courses, hasNext and the load-more footer unchanged.
		if (parseResult == null)
			return;
		// Page 1 replaces the list and later pages append to it. If page 1 brought 5 courses, a
		// 5-course page 2 leaves 10.
		if (page == 1) {
			courses.clear();
		}
		courses.addAll(parseResult.getCourseList());
		hasNext = parseResult.getPageInfo().isHasNext();
		listView.stopLoadMore();
		// The adapter is refreshed through the handler: any message makes ClassroomListHandler
		// call notifyDataSetChanged.
		handler.sendEmptyMessage(0);
	}

	/**
	 * Returns the stored user's token, or the string "1" when no user info is stored.
	 */
	final String getToken() {
		UserInfo user = UserInfoParse.getUserInfo();
		if (user != null) {
			return user.getToken();
		}
		return "1";
	}
}
