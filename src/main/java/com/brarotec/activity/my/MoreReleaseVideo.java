/*
 * Lists the logged-in user's published videos two per row in a load-more list, fetching pages of
 * 10 and opening a detail screen for a chosen video. loadVideos sends the page request,
 * parseVideos merges a response into the accumulated videos list, and buildRows regroups that list
 * into VideoPair rows for the adapter. parseVideos and buildRows only clear and add to rows and
 * never reassign it, so the list given to the adapter in initAdapter is the one being filled. The
 * listener, callback and handler objects receive this activity and use its package-visible fields
 * and methods.
 */
package com.brarotec.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.VideoOfMeModel;
import com.brarotec.bean.parse.MoreReleaseVideoParse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.ConfirmDialog;
import com.brarotec.widgets.LoadingDialog;
import com.brarotec.widgets.PullListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class MoreReleaseVideo extends BaseActivity {

    XListView videoListView;
    /**
     * Page number sent with each request; page 1 makes parseVideos drop any videos loaded earlier.
     */
    int pageNum = 1;
    private CheckableListAdapter adapter;

    private List<VideoOfMeModel> videos = new ArrayList<VideoOfMeModel>();
    List<VideoPair> rows = new ArrayList<VideoPair>();
    boolean hasNext = false;
    LoadingDialog loadingDialog;
    String resultCode = null;
    Handler handler = new MoreReleaseVideoHandler(this);

    // Two videos shown side by side in one list row; right may be null
    class VideoPair {
        VideoOfMeModel left, right;
        public VideoPair(VideoOfMeModel left, VideoOfMeModel right) {
            this.left = left;
            this.right = right;
        }
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_morereleasevideo);
        initTitleBar();
        initListView();
		setupListeners();
        initAdapter();
    }

    private void initListView() {
		videoListView = (XListView) findViewById(R.id.more_release_gridview);
        // Only load-more paging is used here; pull-to-refresh is turned off.
        videoListView.setPullRefreshEnable(false);
        setNoNetCallbackListener(new MoreReleaseVideoClickCallback(this));
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("加载中");
        deleteDialog = new ConfirmDialog(this);
        deleteDialog.setTitle("删除此视频？");
    }

    private void initTitleBar() {
        MainTitleView mainTitleView = (MainTitleView) findViewById(R.id.title_view);
        mainTitleView.setTitle(R.string.more_releasevideo);
        mainTitleView.setLeftBtnImgRes(R.mipmap.back);
        mainTitleView.setTitleColor(R.color.title_text_color);
        mainTitleView.setMainTitleBtnClickListener(new MoreReleaseVideoTitleListener(this));
    }

    private void setupListeners() {
		videoListView.setXListViewListener(new MoreReleaseVideoLoadListener(this));
		loadVideos();
	}

	/**
	 * Assigns a fresh rows list and gives it to the adapter; later updates only clear and refill
	 * this same list object.
	 */
	final void initAdapter() {
        rows = new ArrayList<VideoPair>();
        adapter = new MoreReleaseVideoAdapter(this, this, rows, R.layout.item_myrelease_listview);
        videoListView.setAdapter(adapter);
	}

	void openVideoDetail(VideoOfMeModel model) {
        if (model != null) {
            Intent intent = new Intent();
            // The id becomes a String by concatenation, so the detail screen receives "videoId" as
            // a string extra.
            intent.putExtra("videoId", ""+model.getVideoId());
            L.s("0000ww00--"+model.getVideoId());
            intent.setClass(this, VideoDetailActivity.class);
            startActivity(intent);
        }
    }

    final void loadVideos() {
        // Logged out, the login dialog is shown instead: the videos are the user's own.
        if (!verifLogin()) {
            return;
        }
        L.s("mPageNum---"+pageNum);
        // Reads the stored user's id directly, relying on the verifLogin check above; each request
        // asks for 10 videos of page pageNum.
        Request request = RequestFactory.findMoreVideoOfMe(UserInfoParse.getUserInfo().getId(), 10, pageNum);
        RequestManager.getInstance(MoreReleaseVideo.this).sendRequest(request,
                new MoreReleaseVideoRequestCallback(this));
    }

    private void buildRows(List<VideoOfMeModel> list) {
        // Pairs consecutive videos. For example, 5 videos give rows (0,1), (2,3) and (4,null): at
        // i=4 the next index 5 equals the size, so right stays null.
        for (int i = 0; i < list.size(); i += 2) {
            VideoOfMeModel left = list.get(i), right = null;
            if (i + 1 != list.size()) {
                right = list.get(i + 1);
            }
            rows.add(new VideoPair(left, right));
        }
        adapter.notifyDataSetChanged();
    }

    boolean success = false;
    void parseVideos(String result) {
        MoreReleaseVideoParse parseData = JsonParser.getParseBean(result, MoreReleaseVideoParse.class);
        if (parseData != null) {
            // Page 1 restarts the list; later pages append to what earlier pages loaded.
            if (pageNum==1) {
                videos.clear();
            }
            // rows is rebuilt from the whole accumulated list instead of appended to, so the pairs
            // stay aligned even after a page with an odd count.
            rows.clear();
            videos.addAll(parseData.getMyVideoList());

            buildRows(videos);
            // If the parse fails, hasNext and both lists stay unchanged and stopLoadMore is not
            // called.
            hasNext = parseData.getPageInfo().isHasNext();

            videoListView.stopLoadMore();

        } 
    }

    void deleteVideo(int id) {
        // Deletion uses the user's token, not the user id that the listing request uses.
        Request request = RequestFactory.deleteMyRes(getToken(), id);
        RequestManager.getInstance(MoreReleaseVideo.this).sendRequest(request,
                new DeleteVideoRequestCallback(this));
    }

    VideoOfMeModel selectedVideo;
    ConfirmDialog deleteDialog;

    /**
     * These three getters return fixed values when no user is stored: "1" for the token, 匿名用户 for
     * the nickname and an empty string for the avatar URL.
     */
    public String getToken() {
        UserInfo userInfo = UserInfoParse.getUserInfo();
        return userInfo != null ? userInfo.getToken() : "1";
    }

    public String getNickname() {
        UserInfo userInfo = UserInfoParse.getUserInfo();
        return userInfo != null ? userInfo.getNickname() : "匿名用户";
    }

    public String getAvatarUrl() {
        UserInfo userInfo = UserInfoParse.getUserInfo();
        return userInfo != null ? userInfo.getImgpath() : "";
    }
}
