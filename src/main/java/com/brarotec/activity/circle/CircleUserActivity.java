/*
 * Shows one user's profile page inside the circle screen. It reads the user from the launching
 * intent, loads that user's posts and videos in one request, then pages in more posts as the list
 * is scrolled. The videos go into a grid inside the list header and the posts into the list
 * itself. Both are backed by the posts and videos lists, which the adapters read and the response
 * handlers refill before notifying. initCircleData needs onCreateViewCreated's views, so it relies
 * on onCircleViewCreated having run first; page and hasNext together drive load-more.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.activity.my.VideoDetailActivity;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.VideoBean;
import com.brarotec.bean.parse.UserPostAndVideoResponse;
import com.brarotec.bean.parse.UserPostBean;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.utils.CommentUtils;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.AdaptScollorViewGridView;
import com.brarotec.widgets.CircleImageView;
import com.brarotec.widgets.PullListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class CircleUserActivity extends BaseCircleActivity implements XListView.XListViewListener {
    int userId;
    String userName;
    /**
     * Backs postAdapter; onDataReceived replaces its contents and appendPosts adds to the end, so
     * both must notify the adapter afterwards.
     */
    final ArrayList<UserPostBean> posts = new ArrayList<UserPostBean>();
    private BaseAdapter videoAdapter;
    private BaseAdapter postAdapter;
    XListView listView;
    List<VideoBean> videos = new ArrayList<VideoBean>();
    private LinearLayout allVideoLayout;
    /**
     * The first request carries no page number and stands for page 1, so the first load-more asks
     * for page 2.
     */
    private int page = 1;
    private boolean hasNext = true;
    private String userImageUrl;
    private CircleImageView headImage;
    private TextView sendMessageView;

    @Override
    protected int getCircleLayoutId() {
        return R.layout.activity_circle_userinfo;
    }

    private AdaptScollorViewGridView videoGridView;
    private TextView videoTitleView;
    private TextView postTitleView;

    @Override
    protected void onCircleViewCreated(View contentView) {
        setEditorVisibility(View.INVISIBLE);

        // Inflated without a parent because addHeaderView attaches it to the list; the video
        // section lives inside it, so its views are looked up from headerView rather than from the
        // activity.
        View headerView = LayoutInflater.from(getActivityContext()).inflate(R.layout.userlist_header, null);
        listView = (XListView) findViewById(R.id.listview);
        listView.addHeaderView(headerView);
        listView.setPullRefreshEnable(false);

        headImage = (CircleImageView) findViewById(R.id.user_image);
        sendMessageView = (TextView) findViewById(R.id.send_message);

        allVideoLayout = (LinearLayout) headerView.findViewById(R.id.all_video);
        videoGridView = (AdaptScollorViewGridView) headerView.findViewById(R.id.gridview);
        videoTitleView = (TextView) findViewById(R.id.video_title);
        postTitleView = (TextView) findViewById(R.id.post_title);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);

    }

    @Override
    protected void initCircleData() {
        // Falls back to -1 when the extra is missing, and that value is still sent in the
        // requests.
        userId = getIntent().getIntExtra("userId", -1);
        userImageUrl = getIntent().getStringExtra("userImageUrl");
        userName = getIntent().getStringExtra("userName");

        // String concatenation turns a missing name into the text "null" followed by the suffix.
        videoTitleView.setText(userName + "的视频");
        setTitleText(userName);

        videoAdapter = new CircleVideoAdapter(this, getActivityContext(), videos, R.layout.item_myrelease_grideview);
        videoGridView.setAdapter(videoAdapter);

        postAdapter = new CircleUserPostAdapter(this, getActivityContext(), posts, R.layout.circle_detail_title_model);

        listView.setAdapter(postAdapter);
    }

    @Override
    protected void bindListeners() {
        allVideoLayout.setOnClickListener(new OpenUserVideoListener( this));
        sendMessageView.setOnClickListener(new SendMsgClickListener(this));
        videoGridView.setOnItemClickListener(new UserVideoItemClickListener(this));
        listView.setOnItemClickListener(new PostItemClickListener(this));
    }

    /**
     * Opens VideoDetailActivity with the id passed as a string extra under "videoId".
     */
    final void openVideoDetail(String videoId) {
        Intent intent = new Intent();
        intent.putExtra("videoId", videoId);
        intent.setClass(this, VideoDetailActivity.class);
        startActivity(intent);
    }

    @Override
    protected void requestData() {
        Request request = RequestFactory.findMyPostAndVideo(userId);
        RequestManager.getInstance(getActivityContext()).sendRequest(request,
                new UserPostsCallback( this));

    }

    @Override
    protected void onDataReceived(String result) {
        UserPostAndVideoResponse parseBean = JsonParser.getParseBean(result, UserPostAndVideoResponse.class);
        if (parseBean != null) {

            CommentUtils.getIstance().setNetHeaderImage(this, headImage, userImageUrl);

            // A fresh response replaces, rather than appends to, the posts already shown.
            posts.clear();
            posts.addAll(parseBean.getPostOfMe());

            // The whole video section is hidden when the user has no videos; in that case the
            // videos list is left as it was.
            if (parseBean.getVideoOfMe().size() > 0) {
                allVideoLayout.setVisibility(View.VISIBLE);
                videos.clear();
                videos.addAll(parseBean.getVideoOfMe());
                videoAdapter.notifyDataSetChanged();
            }
            else
                allVideoLayout.setVisibility(View.GONE);
            postAdapter.notifyDataSetChanged();

            // Controls whether onLoadMore asks for another page.
            hasNext = parseBean.getPageInfo().isHasNext();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // page is bumped before the request, so with page at 1 the first call fetches page 2; when
        // there is no next page, pull-to-load is switched off instead.
        if (hasNext) {
            page++;
            loadPosts(userId, page);
        } else
            listView.setPullLoadEnable(false);
    }

    public void loadPosts(int userId, int page) {
        // Requests 10 posts per page.
        Request request = RequestFactory.findMorePostOfMe(userId, 10, page);
        RequestManager.getInstance(this).sendRequest(request,
                new CircleUserResponseCallback(this));
    }

    /**
     * Unlike onDataReceived this keeps the existing posts and adds the new page after them;
     * nothing changes when the result does not parse.
     */
    final void appendPosts(String result) {
        UserPostAndVideoResponse parseBean = JsonParser.getParseBean(result, UserPostAndVideoResponse.class);
        if(parseBean!=null) {
            posts.addAll(parseBean.getPostOfMe() );
            postAdapter.notifyDataSetChanged();
            hasNext = parseBean.getPageInfo().isHasNext();
        }
    }
}
