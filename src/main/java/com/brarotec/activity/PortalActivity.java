/*
 * Launch screen with no view of its own. It reads a boolean flag from SharedPreferences: if the
 * flag is set it forwards to SplashScreenActivity, otherwise it forwards to the guide
 * SplashScreenFirstActivity and sets the flag.
 */
package com.brarotec.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.sharedPreferences.SharedPreferenceUtils;

/**
 * 启动页，根据之前是否已经进入过内页，来加载进入主页的第一级页面。SplashScreenFirst页是首次进入引导页，SplashScreen页是每次进入加载页
 */
public class PortalActivity extends BaseActivity {

	/** SharedPreferences文件名 */
	public static final String PREFERENCES_NAME = "Login_setting_info";
	/** 是否已经首次进入了主页面 */
	public static final String IS_LOGIN_FIRST_KEY = "is_login_first";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		launchNextScreen();
	}

	/**
	 * 判断是否是第一次进入应用，相应的跳转到不同的首页页面
	 * 
	 */
	private void launchNextScreen() {
		SharedPreferenceUtils sharedPreferenceUtils = SharedPreferenceUtils.getInstance(PREFERENCES_NAME);
		Intent nextScreenIntent;
		if (sharedPreferenceUtils.queryForSharedToBoolean(IS_LOGIN_FIRST_KEY)) {
			// 直接进入SplashScreen页
			nextScreenIntent = new Intent(this, SplashScreenActivity.class);
		} else {
			// 进入引导页
			nextScreenIntent = new Intent(this, SplashScreenFirstActivity.class);
			// 保存标识
			sharedPreferenceUtils.saveToShared(IS_LOGIN_FIRST_KEY, true);
		}

		// Call the Intent
		startActivity(nextScreenIntent);
		// Finishing here takes this screen off the back stack, so Back from the next screen does
		// not come back to it.
		finish();
	}

}
