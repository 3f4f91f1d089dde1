/*
 * Search screen for courses. The trimmed text of the search box is the keyword of a course list
 * request with five courses per page, and each parsed page is appended to courseList, which backs
 * the list adapter. onCreate runs in a fixed order: views and input listeners, then the title bar,
 * then the first request and the adapter, then the item click and load-more listeners. currentPage
 * tracks the next page expected, and load-more stays on only until it passes the server's total
 * page count.
 */
package com.brarotec.activity.classroom;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.CourseListModel;
import com.brarotec.bean.parse.HotClassParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.LoadingDialog;
import com.brarotec.widgets.PullListView.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 教室搜索Activity
 *
 */
public class ClassSearchActivity extends BaseActivity {
	EditText searchInput;
	ImageView deleteSearchButton;
	XListView listView;
	LoadingDialog loadingDialog;
	BaseAdapter adapter;
	CourseListModel currentCourse;
	List<CourseListModel> courseList = new ArrayList<CourseListModel>();
	/**
	 * 1-based number of the next page handleResponse will append; it only grows.
	 */
	int currentPage = 1;
	String keyword = "";
	/**
	 * Created in a field initializer, so the Handler is bound to the looper of the thread that
	 * constructs the activity.
	 */
	Handler handler= new SearchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classsearch);
		initViews();
		initTitleBar();
		setupAdapter();
		initListeners();
	}

	private void initViews(){
		searchInput = (EditText) findViewById(R.id.classSearch);
		deleteSearchButton = (ImageView) findViewById(R.id.iv_delete_search);
		listView = (XListView)findViewById(R.id.list_classsearch);
		// Only load-more paging is used; pull to refresh is turned off.
		listView.setPullRefreshEnable(false);
		loadingDialog = LoadingDialog.create(this);
		keyword = searchInput.getText().toString().trim();
		loadingDialog.setMessage("加载中");
		setNoNetCallbackListener(new ClassSearchClickCallback(this));
		searchInput.setOnKeyListener(new ClassSearchKeyListener(this));
		searchInput.addTextChangedListener(new ClassSearchTextWatcher(this));
		deleteSearchButton.setOnClickListener(new ClassSearchClearClickListener(this));
	}

	private void initListeners(){
		listView.setOnItemClickListener(new ClassSearchItemClickListener(this));	
		listView.setXListViewListener(new ClassSearchLoadListener(this));
	}

	final void setupAdapter() {
		loadFirstPage();
		adapter = new ClassSearchAdapter(this, this, courseList, R.layout.item_search_listview);
		listView.setAdapter(adapter);
	}

	private void initTitleBar(){
		MainTitleView titleView = (MainTitleView)findViewById(R.id.title_view);
		titleView.setTitle(R.string.classroom_title);
		titleView.setLeftBtnImgRes(R.mipmap.back);
		titleView.setTitleColor(R.color.title_text_color);
		titleView.setMainTitleBtnClickListener(new ClassSearchTitleListener(this));
	}
	
	private void loadFirstPage(){
		keyword = searchInput.getText().toString().trim();
		// Always asks for page 1 with a page size of 5, after storing the trimmed input as
		// keyword.
		Request request = RequestFactory.getAppCourseList(keyword, 1, 5);
		RequestManager.getInstance(this).sendRequest(request, new ClassSearchCallBack(this));
	}
	
	void loadPage(int page){
		Log.d("wangbin---", "loadmore: i"+page);
		// Reads the search box directly rather than keyword, so text edited since the first-page
		// load is used for this page.
		Request request = RequestFactory.getAppCourseList(searchInput.getText().toString().trim(), page, 5);
		RequestManager.getInstance(this).sendRequest(request, new ClassSearchSimpleCallBack(this));
	}

	void handleResponse(String data){
		HotClassParse hotClassParse = JsonParser.getParseBean(data, HotClassParse.class);
		// Example with totalPages 2: the first two responses append and move currentPage from 1 to
		// 3. A third response finds 3 > 2, appends nothing and turns load-more off.
		if(currentPage>hotClassParse.getPageInfo().getTotalPages()){
			listView.setPullLoadEnable(false);
		}else{
			courseList.addAll(hotClassParse.getCourseList());
			adapter.notifyDataSetChanged();
			listView.setPullLoadEnable(true);
			currentPage++;
		}
	} 
}
