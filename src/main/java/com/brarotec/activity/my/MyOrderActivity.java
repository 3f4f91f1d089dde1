/*
 * Opens the user's shop order page in the inherited web view, with the user token as the final
 * path segment of the URL; it hides the built-in progress bar and sets a red back arrow with its
 * own listener.
 */
package com.brarotec.activity.my;

import android.os.Bundle;

import com.brarotec.R;
import com.brarotec.framework.BaseWebViewActivity;
import com.brarotec.framework.widgets.MainTitleView;

public class MyOrderActivity extends BaseWebViewActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String orderPageUrl = "http://203.0.113.10/sunshine/app/shop/order/orderPage/" + getUserToken();
		loadWebView(orderPageUrl);//加载url
		setProgressBarShow(false);//界面自带的进度条不显示
		initBackButton();
	}
	
	private void initBackButton() {
		MainTitleView titleView = getTitleView();
		titleView.setLeftBtnImgRes(R.mipmap.back_red);//设置返回图片
		titleView.setMainTitleBtnClickListener(
				new MyOrderTitleListener(MyOrderActivity.this));
	}	
}
