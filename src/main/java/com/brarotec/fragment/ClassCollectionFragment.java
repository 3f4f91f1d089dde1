/*
 * Shows the user's collected courses in a pull list: on creation it reads the login token, sets up
 * the list and adapter, and requests the first page. Listener objects built with this fragment
 * handle refresh, load-more and item clicks, and they share the paging state pageNo and hasNext
 * with it. parseCourses turns response JSON into models, fills the shared courses list and signals
 * the handler so the list can be redrawn.
 */
package com.brarotec.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.api.RequestFactory;
import com.brarotec.api.ResultCodes;
import com.brarotec.bean.CourseCollectListModel;
import com.brarotec.bean.parse.CourseCollectListParse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.PullListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class ClassCollectionFragment extends Fragment implements View.OnClickListener {


	View rootView;
	XListView listView;
	CheckableListAdapter adapter;
	/**
	 * Backing list given to the adapter; it is changed in place and never replaced, so the adapter
	 * keeps seeing new items.
	 */
	List<CourseCollectListModel> courses = new ArrayList<>();

    CourseCollectListModel selectedCourse;
	int pageNo = 1;
	private boolean loading = false;
	private int loadedCount;
	boolean hasNext = false;
	/**
	 * Stays null when no user info is stored, and then null is what goes to the request factory.
	 */
	String token = null ;


	private Handler handler = new CourseCollectHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		rootView = inflater.inflate(R.layout.fragment_classcollection,null);

		initViews();
		initAdapter();
		initListeners();
		return rootView;
	}

	private void initViews() {

		if (UserInfoParse.getUserInfo() != null) {
			token = UserInfoParse.getUserInfo().getToken();
		}
		listView = (XListView) rootView.findViewById(R.id.listview_Classcollection);
		listView.setup();
	}
	private void initAdapter() {
		adapter = new CourseCollectAdapter(this, getActivity(), courses, R.layout.item_classcollection_listview);
		listView.setAdapter(adapter);
	}
	

	@Override
	public void onClick(View v) {

	}

	private void initListeners() {
		listView.setOnItemClickListener(new CourseCollectItemClickListener(this));
		listView.setXListViewListener(new CourseCollectListener(this));
		// If the view is recreated after paging has moved pageNo past 1, no request is made here.
		if (pageNo == 1)
			loadCourses();
	}

	final void loadCourses() {
		Request request = RequestFactory.getCourseCollectList(token,pageNo,10);
		RequestManager.getInstance(getActivity()).sendRequest(request, new CourseCollectRequestCallback(this));
	}

	final void parseCourses(String json) {
		CourseCollectListParse courseListParse = JsonParser.getParseBean(json, CourseCollectListParse.class);
		if (courseListParse != null) {
			if (courseListParse.getCode().equals(ResultCodes.CODE_1000) && courseListParse.isSuccess()){
				// Page one replaces the list and later pages append; page 2's items, for example,
				// follow page 1's.
				if (pageNo == 1) {
					courses.clear();
				}
				courses.addAll(courseListParse.getCourseList());
				hasNext = courseListParse.getPageInfo().isHasNext();
				listView.stopLoadMore();
				// Signals the handler built from this fragment, with what = 0, once courses has
				// changed.
				handler.sendEmptyMessage(0);
			}else if(courseListParse.getCode().equals(ResultCodes.CODE_1022) && !courseListParse.isSuccess()){
				ToastUtils.toastShow("您的身份验证已过期请重新登录");
			}else{
				ToastUtils.toastShow("未知错误");
			}
		}
	}
}
