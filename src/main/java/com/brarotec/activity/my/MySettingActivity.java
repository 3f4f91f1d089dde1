/*
 * Settings screen with clear-cache, privacy-policy, about and message-toggle rows, plus a
 * logout/login button. Privacy and about load local asset HTML pages by passing a "url" extra to
 * ShopGoodActivtiy. The toggle's state is read from the "TogButton" preferences, keyed by the
 * user's phone. The bottom button removes user info, opens StartActivity, broadcasts
 * "finshMainActivity" and closes this screen; when a user is logged in, it also shows a toast and
 * deletes the cached avatar image first.
 */
package com.brarotec.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.brarotec.R;
import com.brarotec.activity.StartActivity;
import com.brarotec.activity.shop.ShopGoodActivtiy;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.application.AppApplication;
import com.brarotec.framework.sharedPreferences.SharedPreferenceUtils;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.widgets.ConfirmDialog;
import com.brarotec.widgets.ImageFileUtils;
import com.brarotec.widgets.LoadingDialog;

import java.io.File;

/**
 * 设置页面
 */
public class MySettingActivity extends BaseActivity implements OnClickListener{

	private RelativeLayout clearCacheLayout;
	private RelativeLayout privacyLayout;
	private RelativeLayout aboutLayout;
	private ToggleButton messageToggle;
	private Button logoutButton;
	LoadingDialog loadingDialog; //加载的对话框
	/**
	 * Used as the preferences key when nobody is logged in, so the logged-out toggle state is
	 * stored under this literal value.
	 */
	String phone = "defaultName";	

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android rejects window feature requests made after
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mysetting);
		initViews();//初始化控件
		initTitleBar();		
	}
	
	private void initTitleBar() {		// 初始化顶部标题栏
		MainTitleView titleView = (MainTitleView) findViewById(R.id.title_view);
		titleView.setTitle(R.string.my_setting);//标题
		titleView.setLeftBtnImgRes(R.mipmap.back_red);//返回
		titleView.setTitleColor(R.color.title_text_color);
		titleView.setMainTitleBtnClickListener(new MySettingTitleListener(MySettingActivity.this));
		}
	/**
	 * 初始化控件
	 */
	private void initViews(){
		clearCacheLayout = (RelativeLayout)findViewById(R.id.rel_clearcache);
		clearCacheLayout.setOnClickListener(this);
		privacyLayout = (RelativeLayout)findViewById(R.id.rel_privacypolicy);
		privacyLayout.setOnClickListener(this);
		aboutLayout = (RelativeLayout)findViewById(R.id.rel_about_brarotec);
		aboutLayout.setOnClickListener(this);
		messageToggle = (ToggleButton)findViewById(R.id.message_btn);
		logoutButton = (Button)findViewById(R.id.btn_login_exit);
		logoutButton.setOnClickListener(this);
		loadingDialog = LoadingDialog.create(MySettingActivity.this);
		loadingDialog.setMessage("清除缓存中");
		//如果用户已经登录，设置账号名
		if (UserInfoParse.getUserInfo() != null) {
			phone = UserInfoParse.getUserInfo().getPhone();
		}
		SharedPreferenceUtils shared = SharedPreferenceUtils.getInstance("TogButton");
		// Stored value decides the toggle: null or "isTrue" makes it checked, "isFalse" makes it
		// unchecked, and any other string leaves the layout's default state.
		String queryText = shared.queryForSharedToString(phone);
		if (queryText != null && !queryText.equals("isTrue")) {
			if (queryText.equals("isFalse")) {
				messageToggle.setChecked(false);
			}
		} else {
			messageToggle.setChecked(true);
		}
		//未登录的时候，将退出按钮换为登录按钮
		if (UserInfoParse.getUserInfo() == null) {
			logoutButton.setText("登  录");
		}
		// Attached after the saved state is applied, so restoring the toggle does not fire the
		// listener.
		messageToggle.setOnCheckedChangeListener(new MySettingCheckListener(MySettingActivity.this));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// 清除缓存
		case R.id.rel_clearcache: 
				ConfirmDialog dialog = new ConfirmDialog(MySettingActivity.this);
				dialog.setTitle("清除缓存？");
				// The listener receives the dialog so it can act on or close that same dialog when
				// confirmed.
				dialog.setListener(new ClearCacheConfirmListener(MySettingActivity.this, dialog));
				dialog.show();
				break;
		// 隐私政策
		case R.id.rel_privacypolicy:
				Intent privacyIntent = new Intent(
						AppApplication.sContext, ShopGoodActivtiy.class);
				privacyIntent.putExtra("url", 
						"file:///android_asset/agreement.html");
				startActivity(privacyIntent);	
				break;
		// 关于
		case R.id.rel_about_brarotec:
				Intent aboutIntent = new Intent(
						AppApplication.sContext, ShopGoodActivtiy.class);
				aboutIntent.putExtra("url", 
						"file:///android_asset/about.html");
				startActivity(aboutIntent);
				break;		
		// 退出账号或者登录
		case R.id.btn_login_exit: 
				// The toast and avatar deletion happen only for a logged-in user; everything after
				// this block runs whether or not anyone is logged in, so the logged-out "登  录"
				// button also leads to StartActivity.
				if (UserInfoParse.getUserInfo() != null) {
					ToastUtils.toastShow("退出成功");
					String headerPath = getFilesDir().getAbsolutePath() + File.separator
							+ "brarotec.jpg";
					ImageFileUtils.deleteFile(headerPath);
				}
				UserInfoParse.removeUserInfo();//清除用户信息
				Intent switchIntent = new Intent(MySettingActivity.this, StartActivity.class);
				startActivity(switchIntent);//跳转到起始页
				// The action string has to match, exactly as spelled here, the one the receiver
				// registers for.
				sendBroadcast(new Intent("finshMainActivity"));//发送一个广播
				finish();
				break;
		}
		
	}


}
