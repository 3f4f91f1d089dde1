/*
 * Lists the signed-in user's own videos and posts from a single paged request: videos fill a grid
 * inside the list header, and posts fill the list below. Each start resets to page 1 and reloads,
 * and load-more raises the page while the server reports a next one. handleReleaseResponse parses
 * each reply, updates the shared lists and then messages ReleaseHandler with what 0.
 */
package com.brarotec.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.api.ResultCodes;
import com.brarotec.bean.PostOfMeModel;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.VideoOfMeModel;
import com.brarotec.bean.parse.MyPostAndVideoParse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.AdaptScollorViewGridView;
import com.brarotec.widgets.ConfirmDialog;
import com.brarotec.widgets.LoadingDialog;
import com.brarotec.widgets.PullListView.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布
 */
public class MyreleaseActivity extends BaseActivity implements XListView.XListViewListener {
    AdaptScollorViewGridView videoGridView;
    XListView listView;
    BaseAdapter videoAdapter, postAdapter, moreAdapter;
    List<VideoOfMeModel> videoList = new ArrayList<VideoOfMeModel>();
    List<PostOfMeModel> postList = new ArrayList<PostOfMeModel>();
    /**
     * 1-based page requested next; reset to 1 in onStart and raised in onLoadMore.
     */
    private int pageIndex = 1;
    Handler handler = new ReleaseHandler(this);
    boolean visible = true;
    ConfirmDialog releaseDialog;
    PostOfMeModel postOfMeModel;
    VideoOfMeModel videoOfMeModel;
    /**
     * Taken from the last successful response's page info; when false, onLoadMore stops loading.
     */
    private boolean hasNextPage = false;
    String resultCode = null;
    boolean success = false;
    LoadingDialog loadingDialog;

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back to this screen restarts the list from the first page.
        pageIndex = 1;
        loadReleases();
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_myrelease);
        initTitleBar();
        initViews();
        setupAdapters();
        setupListenersAndLoad();
    }

    private TextView moreReleaseText;

    private void initViews() {
        listView = (XListView) findViewById(R.id.my_release_listview);
        View headerView = LayoutInflater.from(this).inflate(R.layout.myrelease_header, null);
        listView.addHeaderView(headerView);
        // The video grid and the more-videos text sit in a list header, so they scroll with the
        // posts.
        videoGridView = (AdaptScollorViewGridView) headerView.findViewById(R.id.my_release_gridview);
        moreReleaseText = (TextView) headerView.findViewById(R.id.morerelease_tv);
        listView.setXListViewListener(this);
        // Only load-more is used; pull refresh is switched off, and onRefresh does nothing.
        listView.setPullRefreshEnable(false);
    }

    private void setupListenersAndLoad() {
        moreReleaseText.setOnClickListener(new ReleaseMoreVideoClickListener(this));
        if (pageIndex == 1) {
            loadReleases();
        }
    }

    private void initTitleBar() {
        MainTitleView titleView = (MainTitleView) findViewById(R.id.title_view);
        titleView.setTitle(R.string.my_release);
        titleView.setLeftBtnImgRes(R.mipmap.back);
        titleView.setTitleColor(R.color.title_text_color);
        titleView.setMainTitleBtnClickListener(new ReleaseTitleClickListener(this));
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("加载中");
    }

    private void setupAdapters() {
        // The adapters wrap videoList and postList directly, so changes to those lists appear in
        // the adapters.
        videoAdapter = new VideoReleaseAdapter(this, this, videoList, R.layout.item_myrelease_grideview);
        videoGridView.setOnItemClickListener(new VideoItemClickListener(this));
        videoGridView.setAdapter(videoAdapter);

        postAdapter = new PostReleaseAdapter(this, this, postList, R.layout.item_postsrelease_listview);
        listView.setOnItemClickListener(new PostItemClickListener(this));
        listView.setAdapter(postAdapter);

    }

    private void loadReleases() {
        // Logged out, the login dialog is shown instead: the list is the user's own.
        if (!verifLogin()) {
            return;
        }
        //使用自己的id
        Request request = RequestFactory.findMyPostAndVideoPaged(UserInfoParse.getUserInfo().getId(), 10, pageIndex);
        RequestManager.getInstance(this).sendRequest(request, new ReleaseListRequestCallBack(this));
    }

    final void handleReleaseResponse(String response) {
        MyPostAndVideoParse bean = JsonParser.getParseBean(response, MyPostAndVideoParse.class);
        if (bean != null) {
            // Only code 1000 with success applies the data. Code 1022 without success means the
            // login expired. A null parse result is ignored silently.
            if (bean.getCode().equals(ResultCodes.CODE_1000) && bean.isSuccess()) {
                // The if has no braces, so only postList.clear() depends on page 1: posts
                // accumulate across pages, while videos are always replaced by the latest
                // response's set.
                if (pageIndex == 1)
                    postList.clear();
                videoList.clear();
                videoList.addAll(bean.getVideoOfMe());
                postList.addAll(bean.getPostOfMe());
                hasNextPage = bean.getPageInfo().isHasNext();
                // Ends the footer's loading state.
                listView.stopLoadMore();
                handler.sendEmptyMessage(0);
            } else if (bean.getCode().equals(ResultCodes.CODE_1022) && !bean.isSuccess()) {
                ToastUtils.toastShow("您的身份验证已过期请重新登录");
            } else {
                ToastUtils.toastShow("未知错误");
            }
        }
    }

    final void deleteRelease(int id, int position) {
        // The token comes from getToken, which falls back to 1 without a profile; position is
        // handed to the callback along with the request.
        Request request = RequestFactory.deleteMyRes(getToken(), id);
        RequestManager.getInstance(this).sendRequest(request, new ReleaseDeleteRequestCallBack(this, position));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // After page 1 with hasNext true, pageIndex becomes 2 and the next 10 items are requested.
        // Once the server reports no more, load-more is switched off, and nothing shown here turns
        // it back on.
        if (hasNextPage) {
            pageIndex++;
            loadReleases();
        } else {
            listView.setPullLoadEnable(false);
        }
    }

    public String getAvatarUrl() {
        UserInfo userInfo = UserInfoParse.getUserInfo();
        if (userInfo != null) {
            return userInfo.getImgpath();
        }
        // Empty string when no profile is stored.
        return "";
    }

    public String getNickname() {
        UserInfo userInfo = UserInfoParse.getUserInfo();
        if (userInfo != null) {
            return userInfo.getNickname();
        }
        return "匿名用户";
    }

    public String getToken() {
        UserInfo userInfo = UserInfoParse.getUserInfo();
        if (userInfo != null) {
            return userInfo.getToken();
        }
        // Returns the literal 1 as a token when no profile is stored.
        return "1";
    }
}
