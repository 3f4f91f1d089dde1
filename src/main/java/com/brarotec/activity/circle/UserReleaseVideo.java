/*
 * Lists the videos a given user has released, two per row, with paging. requestData asks for 10
 * videos of the current page for userId. onDataReceived appends them, rebuilds the row pairs and
 * records whether more pages exist. loadMore either fetches the next page or turns load-more off,
 * and handleItemClick opens VideoDetailActivity for a video.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.brarotec.R;
import com.brarotec.activity.my.VideoDetailActivity;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.VideoOfMeModel;
import com.brarotec.bean.parse.MoreReleaseVideoParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.LoadingDialog;
import com.brarotec.widgets.PullListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class UserReleaseVideo extends BaseCircleActivity {
    VideoOfMeModel currentVideo;
    private LoadingDialog loadingDialog;
    /**
     * 1-based page number, which only loadMore increments.
     */
    int page = 1;
    private boolean hasMore = false;
    private List<VideoOfMeModel> videos = new ArrayList<VideoOfMeModel>();
    /**
     * Row pairs built from videos; the adapter is created on this same list.
     */
    List<VideoRow> rows = new ArrayList<VideoRow>();
    BaseAdapter adapter;
    private int userId = 0;

    /**
     * Static entry point that lets other classes of the package reach the private openVideo.
     */
    static void handleItemClick(UserReleaseVideo activity, VideoOfMeModel video) {
        activity.openVideo(video);
    }

    @Override
    protected void requestData() {
        Request request = RequestFactory.findMoreVideoOfMe(userId, 10, page);
        RequestManager.getInstance(this)
                .sendRequest(request, new UserReleaseVideoCallback(this));

    }

    @Override
    protected void onDataReceived(String response) {
        MoreReleaseVideoParse parseBean = JsonParser.getParseBean(response, MoreReleaseVideoParse.class);
        if (null != parseBean) {
            // Page 1 replaces the collected videos and later pages append to them. rows is always
            // rebuilt from the full videos list. When parsing fails, nothing changes and the
            // load-more indicator keeps running.
            if (page == 1) {
                videos.clear();
            }
            rows.clear();
            videos.addAll(parseBean.getMyVideoList());
            buildRows(videos);
            hasMore = parseBean.getPageInfo().isHasNext();
            listView.stopLoadMore();
        }
    }
    private void buildRows(List<VideoOfMeModel> videos) {
        // Pairs consecutive videos, so 5 videos give the rows (0,1), (2,3) and (4,null). The null
        // second item marks a lone last video.
        for (int i = 0; i < videos.size(); i += 2) {
            VideoOfMeModel first = videos.get(i);
            VideoOfMeModel second = null;
            if (i + 1 != videos.size()) {
                second = videos.get(i + 1);
            }
            rows.add(new VideoRow(first, second));
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    protected int getCircleLayoutId() {
        return R.layout.circle_video_list;
    }
    XListView listView;

    @Override
    protected void onCircleViewCreated(View view) {
        listView = (XListView) findViewById(R.id.listview);

        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(new VideoRefreshListener(this));
    }
    final void loadMore() {
        // When no next page exists, pull-to-load is switched off instead of sending another
        // request.
        if (hasMore) {
            page ++;
            requestData();
        } else {
           listView.setPullLoadEnable(false);
        }
    }
    @Override
    protected void initCircleData() {
        // Falls back to -1 when the intent carries no userId.
        userId = getIntent().getIntExtra("userId", -1);
        String name = getIntent().getStringExtra("userName");
        setTitleText(name+"的视频");
        setEditorVisibility(View.INVISIBLE);
        // Uses the listView assigned in onCircleViewCreated.
        adapter = new VideoAdapter(this, this, rows, R.layout.item_listview_layout);
        listView.setAdapter(adapter);
    }

    @Override
    protected void bindListeners() {
    }

    private void openVideo(VideoOfMeModel video) {
        // A null video is ignored.
        if (null != video) {
            startVideoDetail("" + video.getVideoId());
        }
    }
    private void startVideoDetail(String videoId) {
        Intent intent = new Intent();
        // The id is passed as a String under the "videoId" extra.
        intent.putExtra("videoId", videoId);
        intent.setClass(this, VideoDetailActivity.class);
        startActivity(intent);

    }
    class VideoRow {
        VideoOfMeModel first;
        VideoOfMeModel second;

        public VideoRow(VideoOfMeModel first, VideoOfMeModel second) {
            this.first = first;
            this.second = second;
        }
    }
}
