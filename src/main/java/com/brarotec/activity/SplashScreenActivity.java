/*
 * Loading screen. After the layout is set, it starts a SplashRunnable on a new background thread.
 * requestUserInfo sends a token check using the token of the stored user info, and SplashCallback
 * receives the response.
 */
package com.brarotec.activity;

import android.os.Bundle;
import android.view.Window;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;

/**
 * 加载页
 */
public class SplashScreenActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to be called before setContentView, and throws if
		// the content has already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash_screen);
		
		// 检测是否已经登录
		new Thread(new SplashRunnable(this)).start();
	}
	
	/**
	 * 发送请求，使用已保存的token进行登录
	 */
	final void requestUserInfo() {
		Request request = RequestFactory.checkToken(UserInfoParse.getUserInfo().getToken());
		RequestManager.getInstance(SplashScreenActivity.this).sendRequest(request, new SplashCallback(this));
	}

}
