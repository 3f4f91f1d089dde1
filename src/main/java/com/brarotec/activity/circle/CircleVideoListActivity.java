/*
 * Shows a ranked list of hot videos and courses, two to a row. It loads the list page by page from
 * the server and answers taps by opening a video or starting a login and purchase check. Each
 * successful response adds to hotList, and buildRows then regroups the whole of hotList into the
 * rows the adapter reads. page names the next page to fetch: it starts at 1 and rises after each
 * successful load, and onRefresh resets it so that the next response clears hotList. hasNext comes
 * from the response and decides whether pull-to-load stays on.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brarotec.R;
import com.brarotec.activity.my.VideoDetailActivity;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.HotListBean;
import com.brarotec.bean.parse.HotestResponse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.utils.ClassNetDataUtils;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.PullListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class CircleVideoListActivity extends BaseCircleActivity implements XListView.XListViewListener {
    XListView listView;
    private BaseAdapter adapter;
    /**
     * Rebuilt from scratch on each response, so it mirrors hotList paired two by two.
     */
    List<HotListRow> rows = new ArrayList<HotListRow>();
    private boolean hasNext;
    private List<HotListBean> hotList = new ArrayList<HotListBean>();
    /**
     * The next page to request, not the last page received.
     */
    private int page = 1;
    private static final String TAG = CircleVideoListActivity.class
            .getSimpleName();
    private ImageView topImageView;


    private void requestHotList(int page) {
        Request request = RequestFactory.getHottestList(page);
        RequestManager.getInstance(getActivityContext()).sendRequest(request,
                new CircleVideoListCallback(this));
    }


    @Override
    protected void requestData() {
        requestHotList(page);
    }

    @Override
    protected void onDataReceived(String result) {
        HotestResponse response = JsonParser
                .getParseBean(result, HotestResponse.class);
        if (response != null && response.isSuccess()) {
            // Only a first-page response discards earlier items; later pages are added after them.
            if(page == 1) {
            hotList.clear();
        }
            // Rows are cleared even on later pages because buildRows recreates every row from the
            // full hotList.
            rows.clear();
            hasNext = response.getPageInfo().isHasNext();
            hotList.addAll(response.getHotList());
            buildRows(hotList);
            // Incremented only after a successful parse, so a failed response leaves the same page
            // to be requested again.
            page++;

            // Ends the load-more spinner before deciding whether further loads are allowed.
            listView.stopLoadMore();
            if(hasNext )
                listView.setPullLoadEnable(true);
            else
                listView.setPullLoadEnable(false);
        }

    }

    // 每行放两个条目，条目数为奇数时最后一行只有一个
    private void buildRows(List<HotListBean> hotList) {
        // Pairs items by index. For example, five items give rows (0,1), (2,3) and (4, none),
        // because at i = 4 the check i + 1 != 5 fails and second stays null.
        for (int i = 0; i < hotList.size(); i+=2) {
            HotListBean first = hotList.get(i);
            setRankIcon(i, first );
            HotListBean second  = null;
            if(i+1!=hotList.size() ) {
                second = hotList.get(i + 1);
                setRankIcon(i+1, second );
            }
            rows.add(new HotListRow(first, second ));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps list position i to a rank icon for the first ten positions only: i = 0 gets icon_top1
     * and i = 9 gets icon_top10, while later items are left untouched. Since rows are rebuilt from
     * the full list, the top ten are reassigned their icons on every build.
     */
    private void setRankIcon(int i, HotListBean item) {
        switch (i+1) {
            case 1:
                item.setRankDrawId( R.mipmap.icon_top1);
                break;
            case 2:
                item.setRankDrawId( R.mipmap.icon_top2);
                break;
            case 3:
                item.setRankDrawId( R.mipmap.icon_top3);
                break;
            case 4:
                item.setRankDrawId( R.mipmap.icon_top4);
                break;
            case 5:
                item.setRankDrawId( R.mipmap.icon_top5);
                break;
            case 6:
                item.setRankDrawId( R.mipmap.icon_top6);
                break;
            case 7:
                item.setRankDrawId( R.mipmap.icon_top7);
                break;
            case 8:
                item.setRankDrawId( R.mipmap.icon_top8);
                break;
            case 9:
                item.setRankDrawId( R.mipmap.icon_top9);
                break;
            case 10:
                item.setRankDrawId( R.mipmap.icon_top10);
                break;
        }
    }

    @Override
    protected int getCircleLayoutId() {
        return R.layout.activity_video_list_layout;
    }

    @Override
    protected void onCircleViewCreated(View contentView) {
        listView = (XListView) findViewById(R.id.gridview);
        listView.setXListViewListener(this);
        setEditorVisibility( View.INVISIBLE );
        // Load-more starts off and is enabled in onDataReceived once a response says more pages
        // exist.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
    }

    @Override
    protected void initCircleData() {
        setTitleText("视频排行榜");
        adapter = new CircleVideoListAdapter( this, this,
                rows, R.layout.item_listview_layout);
        listView.setAdapter(adapter);
    }

    @Override
    protected void bindListeners() {

    }

    /**
     * Dispatches on the item type. A video opens its detail page and an on-demand course runs the
     * demand purchase check. A course runs the demand or the live check when getIsdemand is 1 or
     * 2; other types and values do nothing, as does a null item.
     */
    void handleItemClick(HotListBean item) {
        if (item != null) {
            Log.d(TAG, "handleItmeOnclick: " + item.getType());
            switch (item.getType()) {
                case "video":
                    // The numeric id becomes a string because openVideoDetail puts it in the
                    // intent as a string extra.
                    String videoId = "" + item.getId();
                    openVideoDetail(videoId);
                    break;
                case "demandCourse":
                    checkLoginAndBuyDemand(item.getId(),item.getCourseId() );
                    break;
                case "course":
                    if(item.getIsdemand() == 1)
                        checkLoginAndBuyDemand(item.getId(),item.getCourseId() );
                    else if(item.getIsdemand() == 2)
                        checkLoginAndBuyLive(  item.getId() ,item.getCourseId() );
                    break;
            }

        }
    }
    private void openVideoDetail(String videoId) {
        Intent intent = new Intent();
        intent.putExtra("videoId", videoId);
        intent.setClass(this, VideoDetailActivity.class);
        startActivity(intent);
    }
    private void checkLoginAndBuyDemand(int videoId, int courseId) {
        // Only goes ahead when verifLogin reports a logged-in user; the stored token is then sent
        // with both ids.
        boolean isLogined = verifLogin();
        if (isLogined) {
            String token = UserInfoParse.getUserInfo().getToken();
            ClassNetDataUtils
                    .getInstance(this)
                    .getJudgeLoginAndDemandBuy(videoId, courseId, token);
        }

    }

    private void checkLoginAndBuyLive(  int videoId, int courseId) {
        boolean isLogined = verifLogin();
        if (isLogined) {
            String token = UserInfoParse.getUserInfo().getToken();
            ClassNetDataUtils
                    .getInstance(this)
                    .getJudgeLoginAndLiveBuyRequest( videoId, courseId,token);
        }

    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes onDataReceived clear hotList before adding the fresh results.
        page = 1;
        requestHotList(page);
    }

    @Override
    public void onLoadMore() {
        // Asks for the stored page, which already points past the last page loaded.
        if(hasNext )
            requestHotList(page);
        else
            listView.setPullLoadEnable(false);
    }

    /**
     * One list row holding up to two items; secondItem is null in the last row when the list has
     * an odd count.
     */
    class HotListRow {

        public HotListRow(HotListBean first, HotListBean second) {
            this.firstItem=first;
            this.secondItem=second;
        }

        HotListBean firstItem;
        HotListBean secondItem;
    }
}
