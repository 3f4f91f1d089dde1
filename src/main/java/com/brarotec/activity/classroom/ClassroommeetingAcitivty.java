/*
 * Classroom meeting chat screen. Each of the two buttons beside the input turns the typed text
 * into a MyClassroomListMode, appends it to messages and refreshes the list adapter. In this
 * class, messages live only in the in-memory list. The two buttons differ only in the type they
 * store, -1 for the left one and 1 for the right one, and the adapter gets that list along with a
 * left and a right row layout.
 */
package com.brarotec.activity.classroom;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarotec.R;
import com.brarotec.adapter.ChatMessageAdapter;
import com.brarotec.bean.MyClassroomListMode;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.widgets.AdaptScollorViewListView;

import java.util.ArrayList;
import java.util.List;

public class ClassroommeetingAcitivty extends BaseActivity implements View.OnClickListener {

	private AdaptScollorViewListView chatList;
	private EditText inputEdit;
	private ChatMessageAdapter chatAdapter;
	private ImageView leftAddButton;
	private ImageView rightAddButton;
	String inputText;
	MyClassroomListMode currentMessage;
	/**
	 * Backs chatAdapter; onClick appends here and then notifies the adapter.
	 */
	private List<MyClassroomListMode> messages = new ArrayList<MyClassroomListMode>();
	
	private String avatarUrl = "http://d.hiphotos.baidu.com/image/h%3D200/sign=07c160671f950a7b6a3549c43ad0625c/14ce36d3d539b600713a34e6eb50352ac75cb7ee.jpg";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classroommeeting);
		initTitleBar();
		initViews();
		// Must follow initViews, which assigns chatList.
		initAdapter();

	}
	
	private void initViews(){
		chatList = (AdaptScollorViewListView) findViewById(R.id.list_chatclass);
		inputEdit = (EditText) findViewById(R.id.chat_edit);
		leftAddButton = (ImageView) findViewById(R.id.left_addchat_img);
		rightAddButton = (ImageView) findViewById(R.id.right_addchat_img);
		leftAddButton.setOnClickListener(this);
		rightAddButton.setOnClickListener(this);
	}

	private void initTitleBar(){
		MainTitleView titleView = (MainTitleView)findViewById(R.id.title_view);
		titleView.setTitle(R.string.classroommeeting);
		titleView.setTitleColor(R.color.shenhong);
		titleView.setLeftBtnImgRes(R.mipmap.back_red);
		titleView.setTitleBackgroundImg(R.mipmap.my_title_img);
		titleView.setMainTitleBtnClickListener(new ClassroomMeetingTitleListener(this));
	}

	private void initAdapter() {
		chatAdapter = new ChatMessageAdapter(messages, this, R.layout.item_chat_left_layout, R.layout.item__chat_right_layout);
		chatList.setAdapter(chatAdapter);
	}

	private void initData(){
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_addchat_img:
			// The input is read untrimmed and left in the box, so an empty box still adds a
			// message with empty content.
			inputText = inputEdit.getText().toString();
			currentMessage = new MyClassroomListMode();
			long currentTime = System.currentTimeMillis();
			// The time label is fixed text and is not derived from currentTime.
			currentMessage.setTime("刚刚");
			currentMessage.setContent(inputText);
			currentMessage.setName("美丽的生灵");
			currentMessage.setImgurl(avatarUrl);
			currentMessage.setType(-1);
			messages.add(currentMessage);
			currentMessage = null;
			chatAdapter.notifyDataSetChanged();
			break;
			
		case R.id.right_addchat_img:
			inputText = inputEdit.getText().toString();
			currentMessage = new MyClassroomListMode();
			currentTime = System.currentTimeMillis();
			currentMessage.setTime("刚刚");
			currentMessage.setContent(inputText);
			currentMessage.setName("美丽的生灵");
			currentMessage.setImgurl(avatarUrl);
			currentMessage.setType(1);
			messages.add(currentMessage);
			currentMessage = null;
			chatAdapter.notifyDataSetChanged();
			break;
		
		default:
			break;
		}
	}
	
}
