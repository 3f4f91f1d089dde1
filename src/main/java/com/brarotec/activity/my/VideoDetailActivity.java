/*
 * Opens one video's detail page in a web view, using the videoId extra and the user's token as
 * query parameters.
 */
package com.brarotec.activity.my;

import android.os.Bundle;

import com.brarotec.R;
import com.brarotec.framework.BaseWebViewActivity;
import com.brarotec.framework.widgets.MainTitleView;

/**
 * 视频详情
 */
public class VideoDetailActivity extends BaseWebViewActivity {
    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            videoId = bundle.getString("videoId");
        }
        // Without extras, videoId stays null and the URL carries the text null.
        loadWebView("http://203.0.113.10/sunshine/app/cms/video/appVideoDetail?userToken=" + getUserToken() + "&videoId=" + videoId);
        // The progress bar is hidden right after the page load is started.
        setProgressBarShow(false);
        initBackButton();
    }

    private void initBackButton() {
        MainTitleView titleView = getTitleView();
        titleView.setLeftBtnImgRes(R.mipmap.back_red);
        titleView.setMainTitleBtnClickListener(new VideoDetailTitleListener(this));
    }

}
