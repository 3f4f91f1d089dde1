/*
 * Shows a grid of videos for the user whose ID arrives in the userId intent extra. setupGrid reads
 * that ID and sends the video request. It then attaches a MoreVideoAdapter built over the videos
 * list field and sets an item click listener. The response goes to MoreVideoLoadCallback, and
 * initViews also registers a no-network callback.
 */
package com.brarotec.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.VideoOfMeModel;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.widgets.GridViewWithHeaderAndFooter;
import com.brarotec.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>注释: 更多视频界面<p>
 * <br>  
 */
public class MoreVideoActivity extends BaseActivity {

    /**页码*/
    private static int pageNum = 1;
    /**展示视频列表的界面*/
    GridViewWithHeaderAndFooter releaseGrid;
    /**列表适配器*/
    BaseAdapter adapter;
    /**显示动画*/
    LoadingDialog loadingDialog;
    /**当前视频*/
    VideoOfMeModel currentVideo;
    
    private int userId;

    /**视频列表*/
    List<VideoOfMeModel> videos = new ArrayList<VideoOfMeModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morereleasevideo);
        initTitleBar();
        initViews();
        initExtras();
        // setupGrid uses releaseGrid, which initViews assigns, so initViews must run first.
        setupGrid();
    }

    private void initViews() {
        releaseGrid = (GridViewWithHeaderAndFooter) findViewById(R.id.more_release_gridview);
        setNoNetCallbackListener(new MoreVideoClickCallback(this));
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("加载中");
    }

    private void initTitleBar() {
        MainTitleView titleBar = (MainTitleView) findViewById(R.id.title_view);
        titleBar.setTitle("视频列表");
        titleBar.setLeftBtnImgRes(R.mipmap.back_red);
        titleBar.setTitleColor(R.color.red);
        titleBar.setTitleBackgroundImg(R.mipmap.my_title_img);
        titleBar.setMainTitleBtnClickListener(new MoreVideoTitleListener(this));
    }

    private void initExtras() {
    }
    
    /**
     * 注释: 设置 grid adapter<p>
     * <br>  
     */
    final void setupGrid() {
        // When the extra is missing, userId is -1 and is sent in the request as it is.
        userId = getIntent().getIntExtra("userId", -1);
        loadVideos();
        // The adapter is handed the videos field itself, so the activity and the adapter share the
        // same list instance.
        adapter = new MoreVideoAdapter(this,this, videos, R.layout.item_myrelease_grideview);
        releaseGrid.setAdapter(adapter);
        releaseGrid.setOnItemClickListener(new MoreVideoItemClickListener(this));
    }
    
    /**
     * <p>注释: 获取更多视频<p>
     * <br>
     */
    private void loadVideos() {
        // pageNum is static, so the value logged here is shared by every instance of this activity
        // in the process.
        L.s("mPageNum---" + pageNum);
        Request request = RequestFactory.findMoreVideoOfMe(userId, 10, 1);
        RequestManager.getInstance(MoreVideoActivity.this).sendRequest(request,
                new MoreVideoLoadCallback(this));
    }
}
