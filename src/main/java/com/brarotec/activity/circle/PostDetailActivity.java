/*
 * Shows one post with its comments. The post fills a header view on top of an XListView whose rows
 * are comments. requestData fetches the post by the "postId" extra, and onDataReceived binds the
 * header and replaces the comment list with the first batch. Later batches come from
 * findMoreComment, starting at page 2, and are appended in onMoreCommentsLoaded while the server
 * reports more. A sent comment is inserted at the top locally on success instead of reloading. The
 * header also holds collect and report actions and an image pager, and the title-bar button shares
 * the post's title, text, a fixed link and its first image.
 */
package com.brarotec.activity.circle;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.CommentBean;
import com.brarotec.bean.PostDetailBean;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.BaseResponse;
import com.brarotec.bean.parse.MoreCommentRespnse;
import com.brarotec.bean.parse.PostDetailResponse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.CommentUtils;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.CircleImageView;
import com.brarotec.widgets.LoadingDialog;
import com.brarotec.widgets.PullListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostDetailActivity extends BaseCircleActivity implements XListView.XListViewListener {

    private final static String TAG = PostDetailActivity.class.getSimpleName();

    private CircleImageView userAvatar;

    private TextView nameView;

    private TextView timeView;

    private ViewPager coverPager;

    private PagerAdapter coverAdapter;

    private TextView postTitleView;

    private TextView contentView;

    private XListView listView;

    private TextView scanNumView;

    private TextView commentNumView;

    /**
     * Post title used for sharing. It stays null until the detail has been bound.
     */
    private String title;


    private BaseAdapter commentAdapter;

    EditText commentEdit;

    TextView sendButton;

    /**
     * Text of the comment being sent. onCommentSent reads it for the local row, so it must be set
     * before sendComment's reply arrives.
     */
    String commentText;


    /**
     * Set to -1 when the intent carries no postId. Every request on this screen uses it.
     */
    private int postId;

    private int creatorId;

    TextView imageNumView;

    LoadingDialog loadingDialog;

    private TextView collectButton;

    private TextView reportButton;

    /**
     * Fixed link handed to the share dialog. It does not depend on the post.
     */
    private String shareUrl = "http://www.app.example/html/special/InternationalForum2016/xiazai.html";

    PostDetailBean postDetail;


    /**
     * Image URLs of the current post. bindPostDetail replaces the whole list.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();

    @Override
    protected int getCircleLayoutId() {
        return R.layout.activity_post_detail_layout;
    }

    @Override
    protected void onCircleViewCreated(View view) {
        // Inflated with no parent, then added as the list header, so the post scrolls together
        // with its comments.
        View headerView = LayoutInflater.from(getActivityContext()).inflate(R.layout.circle_post_list_header, null);
        listView = (XListView) findViewById(R.id.listview);
        // On older Android releases, ListView accepts header views only before setAdapter, which
        // is called in initCircleData.
        listView.addHeaderView(headerView);

        userAvatar = (CircleImageView) headerView.findViewById(R.id.user_image);
        nameView = (TextView) headerView.findViewById(R.id.title);
        timeView = (TextView) headerView.findViewById(R.id.posts_time);
        coverPager = (ViewPager) headerView.findViewById(R.id.post_cover);
        postTitleView = (TextView) headerView.findViewById(R.id.post_title);
        contentView = (TextView) headerView.findViewById(R.id.content_text);
        // The comment box and send button come from the activity layout, not the header, so they
        // stay outside the scrolling list.
        commentEdit = (EditText) findViewById(R.id.content_edit);
        sendButton = (TextView) findViewById(R.id.send_message);
        scanNumView = (TextView) headerView.findViewById(R.id.scan_num);
        commentNumView = (TextView) headerView.findViewById(R.id.comment_num);
        collectButton = (TextView) headerView.findViewById(R.id.collectiion);
        reportButton = (TextView) headerView.findViewById(R.id.report);
        loadingDialog = new LoadingDialog(getActivityContext());
        // The header layout's bottom bar and see-more link are hidden on this screen.
        headerView.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        headerView.findViewById(R.id.see_more).setVisibility(View.GONE);
        imageNumView = (TextView) headerView.findViewById(R.id.image_num);

    }

    @Override
    protected void initCircleData() {
        setTitleText("详情");
        // Comment times are shown as month-day hour:minute, without the year.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        postId = getIntent().getIntExtra("postId", -1);
        commentAdapter = new PostDetailCommentAdapter(this, getActivityContext(), comments, R.layout.item_comment_layout, format);
        listView.setAdapter(commentAdapter);

        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);

        coverAdapter = new ImagePagerAdapter(this);
        coverPager.setAdapter(coverAdapter);
    }

    @Override
    protected void bindListeners() {
        // The title bar's editor button shows a share icon here, and onEditorClick handles its
        // tap.
        setEditorImage(R.mipmap.share1);
        userAvatar.setOnClickListener(new CreatorClickListener(this));
        sendButton.setOnClickListener(new CommentSendListener(this));
        reportButton.setOnClickListener(new ReportClickListener(this));
        collectButton.setOnClickListener(new PostDetailOptionListener(this));
        coverPager.setOnPageChangeListener(new ImagePageChangeListener(this));

    }

    final void reportPost(String content) {
        // Sends report type 3 with the post id. The user id is read directly, so user info must be
        // present.
        Request request = RequestFactory.doReport(UserInfoParse.getUserInfo().getId(), content, 3, postId);
        RequestManager.getInstance(getActivityContext()).sendRequest(request, new ReportCallback(this));
    }

    final void collectPost() {
        // When verifLogin returns false, the method stops here before any request is built.
        if (!verifLogin()) {
            return;
        }
        Request request = RequestFactory.collectPost(UserInfoParse.getUserInfo().getId(), postId);
        RequestManager.getInstance(getActivityContext()).sendRequest(request, new CollectPostCallback(this));
    }

    @Override
    protected void onEditorClick() {
        String content = contentView.getText().toString().trim();
        // Before the detail loads, the title is still null and the cover URL still holds its empty
        // default.
        openShare(title, content, shareUrl, coverUrl);
    }

    final void sendComment(String message) {
        if (!verifLogin()) {
            return;
        }
        Request request = RequestFactory.commentPost(UserInfoParse.getUserInfo().getId(), message, this.postId);
        RequestManager.getInstance(getActivityContext()).sendRequest(request, new CommentSubmitCallback(this));
    }

    final void onCommentSent(String response) {
        BaseResponse parseBean = JsonParser.getParseBean(response, BaseResponse.class);
        // An unparsable or failed reply shows nothing and adds no row.
        if (parseBean != null && parseBean.isSuccess()) {
            // VIP users are told they earned 4 points and others 2. No point value is changed
            // here.
            if (verifVip()) {
                ToastUtils.toastShow("评论发表成功,积分+4");
            } else {
                ToastUtils.toastShow("评论发表成功,积分+2");
            }

            UserInfo userInfo = UserInfoParse.getUserInfo();
            // The new comment goes in at position 0 with the current time in milliseconds, so it
            // appears at the top without refetching the list.
            comments.add(0, new CommentBean(commentText, userInfo.getNickname(), userInfo.getImgpath(), new Date().getTime()));
            commentAdapter.notifyDataSetChanged();
        }

    }


    /**
     * The adapter was given this same list object, so the list is only changed in place and never
     * reassigned.
     */
    private final List<CommentBean> comments = new ArrayList<CommentBean>();

    /**
     * Page 1 arrives with the post detail, so load-more starts at 2.
     */
    private int commentPage = 2;

    private boolean hasMoreComments = true;


    private void loadMoreComments() {
        Request request = RequestFactory.findMoreComment(commentPage, postId);
        RequestManager.getInstance(getActivityContext()).sendRequest(request, new CommentListCallback(this));
    }

    final void onMoreCommentsLoaded(String response) {
        MoreCommentRespnse parseBean = JsonParser.getParseBean(response, MoreCommentRespnse.class);
        if (parseBean != null) {
            // The server's flag both gates onLoadMore and turns loading on the list on or off.
            hasMoreComments = parseBean.getPageInfo().isHasNext();
            listView.setPullLoadEnable(hasMoreComments);
            comments.addAll(parseBean.getCommentList());
            commentAdapter.notifyDataSetChanged();
            listView.stopLoadMore();
            // Advanced only when a page parses, so a failed page is asked for again on the next
            // load.
            commentPage++;
        }
    }


    @Override
    protected void requestData() {
        Request request = RequestFactory.getPostDetail(postId);
        RequestManager.getInstance(getActivityContext()).sendRequest(request, new PostDetailCallback(this));
    }

    @Override
    protected void onDataReceived(String response) {
        CommentUtils.log("test", response);
        PostDetailResponse parseBean = JsonParser.getParseBean(response, PostDetailResponse.class);
        // A response that does not parse changes nothing. A post the server reports as
        // unsuccessful shows a toast and closes the screen.
        if (parseBean == null) {
            return;
        }
        if (!parseBean.isSuccess()) {
            ToastUtils.toastShow("服务器没有该帖子信息");
            finish();
        } else {
            bindPostDetail(parseBean.getPostDetail());

            // Comments are replaced, not appended, so a repeated requestData does not duplicate
            // them.
            comments.clear();
            comments.addAll(parseBean.getCommentList());
            commentAdapter.notifyDataSetChanged();
        }
    }


    private void bindPostDetail(PostDetailBean detail) {
        CommentUtils.getIstance().setNetHeaderImage(this, userAvatar, detail.getUserImgUrl());
        postTitleView.setText(detail.getName());
        nameView.setText(detail.getNickname());
        // The cast requires getImgUrl to return an ArrayList. Any other list type throws
        // ClassCastException.
        imageUrls = (ArrayList<String>) detail.getImgUrl();
        coverAdapter.notifyDataSetChanged();

        // The counter starts at the first image. A post with 3 images shows "1/3".
        imageNumView.setText(String.format("%s/%s", 1, imageUrls.size()));

        timeView.setText(detail.getCreateTime());
        contentView.setText(detail.getDescription());
        commentNumView.setText(detail.getCommentNum() + "");
        scanNumView.setText(detail.getClickNum() + "");
        creatorId = detail.getCreatorId();
        // The screen title and the share title both use the post title.
        setTitleText(detail.getTitle());
        title = detail.getTitle();
        // The share cover is the post's first image URL, "" for a post without images.
        coverUrl = detail.getImgUrl().isEmpty() ? "" : detail.getImgUrl().get(0);
        postDetail = detail;

    }

    private String coverUrl = "";

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        if (hasMoreComments) {
            loadMoreComments();
        }
        listView.setPullLoadEnable(hasMoreComments);
    }
}
