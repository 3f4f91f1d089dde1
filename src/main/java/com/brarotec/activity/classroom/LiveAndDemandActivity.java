/*
 * Opens a web page for a demand item. The id from the DemandBuy extra and the current user's token
 * are put into a URL, which the base web view activity loads with its progress bar hidden and a
 * back button in the title.
 */
package com.brarotec.activity.classroom;

import android.os.Bundle;

import com.brarotec.R;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseWebViewActivity;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.MainTitleView;

public class LiveAndDemandActivity extends BaseWebViewActivity {
	private String demandId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Without extras demandId stays null, and string concatenation then writes null into
			// the path.
			demandId = bundle.getString("DemandBuy");
		}	
		String url = "http://203.0.113.10/sunshine/app//"+demandId+"?"+"token="+ UserInfoParse.getUserInfo().getToken();
		String urllive = "http://203.0.113.10/sunshine/app//"+demandId+"?"+"userToken="+ UserInfoParse.getUserInfo().getToken();

		// The loaded address passes the token as the userToken query parameter.
		loadWebView(urllive);
		L.s("DemandBuy---url"+"http://203.0.113.10/sunshine/app//"+demandId);
		setProgressBarShow(false);
		initBackButton();
	}
		private void initBackButton(){
		MainTitleView titleView = getTitleView();
		titleView.setLeftBtnImgRes(R.mipmap.back_red);
		titleView.setMainTitleBtnClickListener(new LiveAndDemandTitleListener(this));
		}

	
}
