/*
 * Shop home tab page that loads a web page whose address ends with the user's token and then hides
 * the progress bar.
 */
package com.brarotec.activity.shop;

import android.os.Bundle;

import com.brarotec.framework.BaseWebViewActivity;

/**
 * 商城首页 (主界面的 Shop 标签)
 */
public class ShopActivtiy extends BaseWebViewActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadWebView("http://203.0.113.10/sunshine/app/shop/shopIndex/shop/" + getUserToken());
		setProgressBarShow(false);
	}
}
