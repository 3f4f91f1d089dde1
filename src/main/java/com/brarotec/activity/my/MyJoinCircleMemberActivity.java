/*
 * Lists the members of one circle, whose id arrives in the intent extra "circleId", ten per page
 * in a pull-to-refresh XListView. loadMembers sends a query for the current pageNumber. The list
 * callback passes the response to parseMembers, which fills circleMembers, updates hasNext and
 * posts message 0 to the handler. The adapter is built on that same circleMembers list, so changes
 * made in parseMembers are what the list shows. removeMember sends a delete request and passes the
 * row position to its status callback. In onCreate, initViews must run before initAdapter and
 * bindListeners, because both need listView and loadMembers needs circleId.
 */
package com.brarotec.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.CircleMemberListModel;
import com.brarotec.bean.parse.CircleMemberListParse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.ConfirmDialog;
import com.brarotec.widgets.LoadingDialog;
import com.brarotec.widgets.PullListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 *  我参加的圈子, 圈子成员.
 * 
 */
public class MyJoinCircleMemberActivity extends BaseActivity{

	/**
	 * Page 1 means "replace the list"; any higher page is appended to the existing members.
	 */
	int pageNumber = 1;	//分页参数
	ConfirmDialog dialog;		//确认删除对话框
	
	int circleId;		//传递过来的圈子id

	// 所有圈子成员
	List<CircleMemberListModel> circleMembers = new ArrayList<CircleMemberListModel>();
	BaseAdapter adapter; // 圈子成员适配器
	XListView listView;

	LoadingDialog loadingDialog;

	boolean success; // 删除成员是否成功

	/**
	 * Copied from the server's page info on each parse, so it describes the last page received.
	 */
	boolean hasNext = false; // 是否还有下一页

	private boolean firstLoad = true;

	CircleMemberListModel circleMember;
	
	String resultCode;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");

	/**
	 * Created while the activity is being constructed, so it is ready before any request callback
	 * can send it a message.
	 */
	Handler handler = new MyJoinCircleMemberHandler(MyJoinCircleMemberActivity.this);	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actiivty_myjioncircle_layout);
		initTitleBar();
		initViews();
		initAdapter();
		bindListeners();
	}

	/**
	 * 初始化该页面中的视图view
	 */
	private void initViews() {
		listView = (XListView) findViewById(R.id.circle_memberlistview); // 圈子成员显示列表
		// 加载圈子成员的对话框
		loadingDialog = LoadingDialog.create(MyJoinCircleMemberActivity.this);
		loadingDialog.setMessage("加载中");
		setNoNetCallbackListener(
				new JoinCircleMemberClickCallback(MyJoinCircleMemberActivity.this));
		
		//接收和传递各种数据
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without extras, circleId stays 0 and the member query is sent for id 0.
			circleId = extras.getInt("circleId");
		}
	}

	/**
	 * 初始化该页面的头部标题栏
	 */
	private void initTitleBar() {
		MainTitleView titleView = (MainTitleView) findViewById(R.id.title_view);
		titleView.setTitle(R.string.circlemember);				// 设置标题
		titleView.setTitleColor(R.color.title_text_color);
		titleView.setLeftBtnImgRes(R.mipmap.back);				// 有个返回键
		titleView.setMainTitleBtnClickListener(
				new JoinCircleMemberTitleListener(MyJoinCircleMemberActivity.this));
	}

	/**
	 * 绑定多种监听器(比如item的点击和长按监听等), 自定义监听类
	 */
	private void bindListeners() {
		listView.setOnItemClickListener(
				new JoinCircleMemberItemClickListener(MyJoinCircleMemberActivity.this));		//item的点击监听
		listView.setOnItemLongClickListener(
				new JoinCircleMemberItemLongClickListener(MyJoinCircleMemberActivity.this));	//item的长按监听
		listView.setXListViewListener(
				new JoinCircleMemberRefreshListener(MyJoinCircleMemberActivity.this)); 			//下拉刷新/上拉加载监听

		// 开始圈子成员第一次加载
		if (pageNumber == 1) {
			// pageNumber starts at 1, so this initial load always runs from onCreate.
			loadMembers();
		}
	}

	/**
	 * 初始化适配
	 */
	final void initAdapter() {
		int layout = R.layout.item_circlemember_listview; //item的布局文件
		// The adapter is given the circleMembers list itself rather than a copy, so parseMembers'
		// clear and addAll change what it displays.
		adapter = new JoinCircleMemberAdapter(
				MyJoinCircleMemberActivity.this, MyJoinCircleMemberActivity.this, circleMembers, layout);
		listView.setAdapter(adapter);	//适配器设置
	}

	/**
	 * 加载圈子成员
	 */
	final void loadMembers() {
		// Reads the logged-in user's id; this requires user info to be present when the page
		// loads.
		int id = UserInfoParse.getUserInfo().getId();
		// 圈子成员加载请求查询参数
		Request request = RequestFactory.findMoreCircleMember(	
				circleId, 10, pageNumber, id);								//根据圈子id查询成员
		// 发送请求
		RequestManager.getInstance(MyJoinCircleMemberActivity.this
				).sendRequest(request,
				new JoinCircleMemberListCallback(MyJoinCircleMemberActivity.this));
	}

	/**
	 * 解析该圈子成员的相关信息
	 */
	final void parseMembers(String json) {
		CircleMemberListParse parseBean = JsonParser
				.getParseBean(json, CircleMemberListParse.class);
		// If the JSON does not parse, the list, hasNext and the refresh indicator are all left
		// untouched.
		if (parseBean != null) {
			// 添加圈子成员数据
			if (pageNumber == 1) {
				// For example, a refresh with pageNumber 1 drops the old rows before the ten new
				// ones are added; page 2 keeps the first ten and appends ten more.
				circleMembers.clear();
			}
			circleMembers.addAll(parseBean.getCircleMemberList());
			hasNext = parseBean.getPageInfo().isHasNext();
			listView.stopRefresh(); // 下拉刷新完成
			// The handler is signalled only after the list and hasNext have been updated, so it
			// sees the new data.
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * 进行数据请求, 移除成员
	 */
	final void removeMember(int circleId, String memberId,int position) {
		// position is passed along so the status callback knows which row the deleted member
		// occupied.
		Request request = RequestFactory.deleteCircleMember(circleId, memberId);
		RequestManager.getInstance(MyJoinCircleMemberActivity.this
				).sendRequest(request,
						new JoinCircleMemberStatusCallback(
								MyJoinCircleMemberActivity.this, position));
	}
}
