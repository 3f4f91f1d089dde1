/*
 * Lists the courses of one category, five per page, in a load-more list. The category's name and
 * cateId come from the launch extras. initListeners sends the first request once the adapter is
 * attached. handleResponse merges each parsed page into courseList, records hasNext and posts a
 * message to the handler. pageNum starts at 1, the only page that clears the list before
 * appending.
 */
package com.brarotec.activity.classroom;

import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.CourseListModel;
import com.brarotec.bean.parse.HotClassParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.PullListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class CoursecategoryActivity extends BaseActivity {
	
	XListView listView;
	BaseAdapter adapter;
	CourseListModel selectedCourse;
	private Handler handler=new CourseCategoryHandler(this);
	boolean hasNext = false;
	String categoryName = null;
	int pageNum = 1;
	/**
	 * Stays 0 when the extras are missing; Bundle.getInt also returns 0 for a missing key.
	 */
	int cateId;
	List<CourseListModel> courseList = new ArrayList<CourseListModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coursecategory);
		initTitleBar();
		initListView();
		initAdapter();
		initListeners();
	}

	private void initListView(){
		listView = (XListView)findViewById(R.id.listview_coursecategory);
		listView.setup();
	}

	private void initListeners(){
		listView.setOnItemClickListener(new CourseCategoryItemClickListener(this));
		listView.setXListViewListener(new CourseCategoryLoadListener(this));
	 // pageNum is still 1 on a fresh start, so the first page is requested once both listeners are
	 // set.
	 if (pageNum == 1) {
		 loadPage();
	 }
	}

	private void initTitleBar(){
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			 categoryName = bundle.getString("name");
			 cateId = bundle.getInt("cateId");
			 L.s("cateId---2--"+cateId);
		}
		MainTitleView titleView = (MainTitleView)findViewById(R.id.title_view);
		titleView.setTitle(categoryName);
		titleView.setLeftBtnImgRes(R.mipmap.back);
		titleView.setTitleColor(R.color.title_text_color);
		titleView.setMainTitleBtnClickListener(new CourseCategoryTitleListener(this));
	}
	
	private void initAdapter(){
		adapter = new CourseCategoryAdapter(this, this, courseList, R.layout.item_category_listview);
		listView.setAdapter(adapter);
	}

	final void loadPage(){
		Request request = RequestFactory.getCourseListByCategory(cateId, pageNum, 5);
		RequestManager.getInstance(this).sendRequest(request, new CourseCategoryCallBack(this));
	}

	final void handleResponse(String data){
		HotClassParse bean = JsonParser.getParseBean(data, HotClassParse.class);
		// A null parse result leaves courseList and hasNext unchanged.
		if (bean != null) {
			if (pageNum == 1) {
				courseList.clear();
			}
			courseList.addAll(bean.getCourseList());
			hasNext = bean.getPageInfo().isHasNext();
			listView.stopLoadMore();
			// After the list changes, the handler is sent an empty message with what 0.
			handler.sendEmptyMessage(0);
		}

	}
}
