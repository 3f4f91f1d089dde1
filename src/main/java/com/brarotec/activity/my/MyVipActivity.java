/*
 * Opens the VIP info page in the inherited web view, passing the user token as the "token" query
 * parameter, hides the progress bar and installs a back arrow with its own listener.
 */
package com.brarotec.activity.my;

import android.os.Bundle;

import com.brarotec.R;
import com.brarotec.framework.BaseWebViewActivity;
import com.brarotec.framework.widgets.MainTitleView;

public class MyVipActivity extends BaseWebViewActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String vipUrl = "http://203.0.113.10/sunshine/app/vip/info?token=" + getUserToken();
		loadWebView(vipUrl);
		setProgressBarShow(false);
		initBackButton();
	}
	
	private void initBackButton() {
		MainTitleView titleView = getTitleView();
		titleView.setLeftBtnImgRes(R.mipmap.back);
		titleView.setMainTitleBtnClickListener(
				new MyVipTitleListener(MyVipActivity.this));
	}

}
