/*
 * Web view shop page that loads getPageUrl(), hides the progress bar, and sets a back button that
 * closes the page.
 */
package com.brarotec.activity.shop;

import android.os.Bundle;

import com.brarotec.R;
import com.brarotec.framework.BaseWebViewActivity;
import com.brarotec.framework.widgets.MainTitleView;

/**
 * 商城页面: 打开传入的 url
 */
public class ShopGoodActivtiy extends BaseWebViewActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadWebView(getPageUrl());
		setProgressBarShow(false);
		MainTitleView titleView = getTitleView();
		titleView.setLeftBtnImgRes(R.mipmap.back_red);
		// ShopTitleListener finishes the activity on the left button and ignores the right one.
		titleView.setMainTitleBtnClickListener(new ShopTitleListener(this));
	}

	/**
	 * Subclasses override this to load a fixed address. The default reads the "url" extra, which
	 * is null when the caller did not set it.
	 */
	protected String getPageUrl() {
		return getIntent().getStringExtra("url");
	}
}
