/*
 * Shows one circle's detail page. The header holds the circle info, up to four member avatars and
 * the join/quit and sign-in buttons, and below it is a pull-to-refresh list of posts. requestData
 * loads the detail for circleId, and onDataReceived rebinds the header, resets paging and replaces
 * the post list. onLoadMore fetches further pages that onPostsLoaded appends. Join, quit and
 * sign-in send requests through their own callback classes, and onJoinResult updates the buttons
 * after a successful join. These paths share circleId, isJoined, hasMore, pageIndex and postList.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.CircleDetailInfo;
import com.brarotec.bean.CircleMember;
import com.brarotec.bean.PostInCircle;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.BaseResponse;
import com.brarotec.bean.parse.CircleDetailResponse;
import com.brarotec.bean.parse.MorePostResponse;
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
import java.util.List;

/**
 * <br>类描述: 圈子详情 <br>
 */
public class CircleDetailActivity extends BaseCircleActivity implements XListView.XListViewListener {
    private static final String TAG = CircleDetailActivity.class.getSimpleName();
    /**
     * This is the adapter's backing list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    final ArrayList<PostInCircle> postList = new ArrayList<>();     //圈子详情列表
    CircleDetailInfo circleInfo;                                    //圈子信息
    private BaseAdapter adapter;
    /**
     * Starts at 1 and is overwritten by initCircleData with the intent extra (-1 if absent), then
     * again by bindCircleInfo with the id the server returns.
     */
    int circleId = 1;                                              //圈子id
    /**
     * Next page to request. It starts at 2 because onDataReceived already fills the first batch,
     * and every detail load sets it back to 2.
     */
    private int pageIndex = 2;
    private View headerView;
    private View gotoListView;
    XListView listView;
    TextView joinButton;
    TextView signButton;
    /**
     * Gates post creation in onEditorClick. It is set from each detail response and by a
     * successful join.
     */
    boolean isJoined = false;                     //判断是否已加入
    /**
     * Gates onLoadMore. It is set from each detail or page response and set to true again in
     * onRestart.
     */
    private boolean hasMore;                      //是否还有更多
    LoadingDialog loadingDialog;

    private CircleImageView circlePhoto;
    private TextView circleTitle;
    private TextView creatorName;
    private boolean isSigned;

    @Override
    protected int getCircleLayoutId() {
        return R.layout.activity_circle_home_layout;
    }

    @Override
    protected void onCircleViewCreated(View circleView) {
        // The header is added in onCircleViewCreated, which runs during initViews and before
        // initCircleData sets the adapter. Older Android versions require addHeaderView to be
        // called before setAdapter, so this order matters.
        headerView = LayoutInflater.from(getActivityContext()).inflate(R.layout.circle_detail_header, null);
        // Looked up through the activity because BaseCircleActivity has already attached the
        // circle layout before calling this hook.
        listView = (XListView) findViewById(R.id.listview);
        listView.addHeaderView(headerView);
        gotoListView = headerView.findViewById(R.id.goto_list);
        listView.setXListViewListener(this);
        joinButton = (TextView) headerView.findViewById(R.id.is_join);
        circlePhoto = (CircleImageView) headerView.findViewById(R.id.circle_photo);
        circleTitle = (TextView) headerView.findViewById(R.id.circle_title);
        creatorName = (TextView) headerView.findViewById(R.id.user_name);
        signButton = (TextView) headerView.findViewById(R.id.sign);
        // The title bar's editor button gets the edit icon; clicks go through onEditorClick.
        setEditorImage(R.mipmap.edit);
    }

    @Override
    protected void initCircleData() {
        loadingDialog = new LoadingDialog(getActivityContext());
        // listView must already exist here, which holds because initViews runs before initData.
        // requestData runs after this and uses the circleId read here.
        circleId = getIntent().getIntExtra("circleId", -1);
        // Shared with the adapter to format post times as month-day and hour:minute.
        SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
        adapter = new CircleDetailPostAdapter(this, getActivityContext(), postList, R.layout.circle_detail_title_model, sf);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the page re-enables paging even if the last page had been reached.
        hasMore = true;
    }


    /**
     * 退出圈子
     */
    final void requestQuitCircle() {
        // Sends deleteCircleMember and needs a logged-in user, whose id goes as a decimal string.
        Request request = RequestFactory.deleteCircleMember(circleId, "" + UserInfoParse.getUserInfo().getId());
        // The quit response is handled by QuitCircleCallback.
        RequestManager.getInstance(this)
                .sendRequest(request, new QuitCircleCallback(this));
    }

    /**
     * 加入圈子
     */
    void requestJoinCircle(int circleId) {
        // The parameter circleId shadows the field, so the caller chooses which circle to join.
        loadingDialog.show();
        // Requires a logged-in user. Unlike requestData, there is no fallback when getUserInfo
        // returns null.
        Request request = RequestFactory.joinCircle(circleId, UserInfoParse.getUserInfo().getId());
        RequestManager.getInstance(getActivityContext())
                .sendRequest(request, new CircleJoinCallback(this));
    }

    final void onJoinResult(String result) {
        // A body that fails to parse, or a response that is not successful, leaves the buttons and
        // isJoined unchanged.
        BaseResponse baseResponse = JsonParser.getParseBean(result, BaseResponse.class);
        if (baseResponse != null) {
            if (baseResponse.isSuccess()) {
                joinButton.setText("退出");
                signButton.setVisibility(View.VISIBLE);
                isJoined = true;
            }
        }
    }

    @Override
    protected void bindListeners() {
        // Runs after requestData in setupListeners, so these listeners are attached after the
        // first detail request is sent.
        gotoListView.setOnClickListener(new ViewJoinedUsersClickListener(this));
        joinButton.setOnClickListener(new JoinOrQuitClickListener(this));
        signButton.setOnClickListener(new SignInClickListener(this));
        listView.setOnItemClickListener(new CirclePostItemClickListener(this));
        circlePhoto.setOnClickListener(new CircleCreatorClickListener(this));
    }


    /**
     * 跳转到用户详情页
     */
    final void openUserProfile(int userId, String userImageUrl, String userName) {
        // The user's id, avatar url and name travel as extras to CircleUserActivity.
        Intent intent = new Intent(getActivityContext(), CircleUserActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userImageUrl", userImageUrl);
        intent.putExtra("userName", userName);
        startActivity(intent);
    }

    final void requestSignIn() {
        // Sign-in identifies the user by token rather than by id, and it needs a logged-in user.
        Request request = RequestFactory.signCircle(circleId, UserInfoParse.getUserInfo().getToken());
        RequestManager.getInstance(getActivityContext()).sendRequest(request, new SignInCallback(this));
    }

    private void requestMorePosts(int page, int circleId) {
        Request request = RequestFactory.findMorePost(page, circleId);
        // Page results come back through CircleDetailLoadCallback, and onPostsLoaded handles them.
        RequestManager.getInstance(getActivityContext()).sendRequest(request, new CircleDetailLoadCallback(this));
    }

    @Override
    protected void onEditorClick() {
        // Opening the post editor requires both a login and membership; non-members only get a
        // toast.
        if (verifLogin()) {
            if (!isJoined) {
                ToastUtils.toastShow("您还没有加入圈子");
            } else {
                Intent intent = new Intent(this, CreatePostActivity.class);
                intent.putExtra("circleId", circleId);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void requestData() {
        UserInfo userInfo = UserInfoParse.getUserInfo();
        // Guests send an empty token, so the detail page also loads without a login.
        String token = userInfo != null ? userInfo.getToken() : "";
        Request request = RequestFactory.getCircleBannerDetail(circleId, token);
        RequestManager.getInstance(getActivityContext()).sendRequest(request, new CircleDetailCallback(this));
    }

    @Override
    protected void onDataReceived(String result) {
        // If parsing returns null, the previous header and posts are left untouched.
        CircleDetailResponse response = JsonParser.getParseBean(result, CircleDetailResponse.class);
        if (response != null) {
            // Every reload resets hasMore, pageIndex and the load-more footer and replaces the post list.
            isJoined = response.isIsJoin();
            isSigned = response.isIsSign();
            hasMore = true;
            pageIndex = 2;
            // Re-enables the load-more footer in case an earlier last page had disabled it.
            listView.setPullLoadEnable(true);
            bindCircleInfo(response.getCircleDetailInfo());
            bindMemberAvatars(response.getCircleMemberList());
            postList.clear();
            postList.addAll(response.getPostInCircleList());
            adapter.notifyDataSetChanged();
        }
    }

    protected void onPostsLoaded(String result) {
        CommentUtils.log(TAG, result);
        // A response that fails to parse leaves hasMore, pageIndex and the footer unchanged.
        MorePostResponse response = JsonParser.getParseBean(result, MorePostResponse.class);
        if (response != null) {
            // hasMore follows the server's hasNext, and pageIndex advances with every page received,
            // so the last page is not asked for twice.
            hasMore = response.getPageInfo().isHasNext();
            postList.addAll(response.getPostList());
            adapter.notifyDataSetChanged();
            pageIndex++;
            // For example, with pageIndex 2 and hasNext true, the posts are appended, pageIndex
            // becomes 3 and the footer stops loading, so the next pull asks for page 3. With
            // hasNext false, the footer is disabled instead.
            if (response.getPageInfo().isHasNext()) {
                listView.stopLoadMore();
            } else {
                listView.setPullLoadEnable(false);
            }
        }
    }

    private void bindCircleInfo(CircleDetailInfo detailInfo) {
        // A member who is also the creator gets no visible quit button. INVISIBLE keeps the
        // button's space in the header.
        if (isJoined) {
            if (detailInfo.getCreatorId() == UserInfoParse.getUserInfo().getId()) {
                joinButton.setVisibility(View.INVISIBLE);
            }
            joinButton.setText("退出");
            signButton.setVisibility(View.VISIBLE);
        }
        // A signed-in state shows a disabled, white-text button, so sign-in cannot be sent again
        // from it.
        if (isSigned) {
            signButton.setText("已签到");
            signButton.setTextColor(Color.WHITE);
            signButton.setEnabled(false);
        } else {
            signButton.setText("签到");
            signButton.setEnabled(true);
        }
        // The server's id replaces the intent value and is used by every later request on this
        // page.
        this.circleId = detailInfo.getId();
        this.circleInfo = detailInfo;
        // The avatar, title bar, header title and creator name are all filled from this one detail
        // object.
        CommentUtils.getIstance().setNetHeaderImage(this, circlePhoto, detailInfo.getImgpath());
        setTitleText(detailInfo.getName());
        circleTitle.setText(detailInfo.getName());
        creatorName.setText(detailInfo.getNickname());
    }

    private void bindMemberAvatars(List<CircleMember> memberList) {
        // Only the first four members get avatars, in slots item1 to item4, and any extra members
        // are ignored. With fewer members, the remaining slots are left as they were. Each slot
        // uses a different click listener class.
        for (int i = 0; i < memberList.size(); i++) {
            switch (i) {
                case 0:
                    CircleImageView item1 = (CircleImageView) headerView.findViewById(R.id.item1);
                    CommentUtils.getIstance().setNetHeaderImage(this, item1, memberList.get(i).getImgpath());
                    CircleMember member1 = memberList.get(0);
                    item1.setOnClickListener(new MemberProfileClickListener(this, member1));
                    break;
                case 1:
                    CircleImageView item2 = (CircleImageView) headerView.findViewById(R.id.item2);
                    CommentUtils.getIstance().setNetHeaderImage(this, item2, memberList.get(i).getImgpath());
                    CircleMember member2 = memberList.get(1);
                    item2.setOnClickListener(new MemberAvatarClickListener(this, member2));
                    break;
                case 2:
                    CircleImageView item3 = (CircleImageView) headerView.findViewById(R.id.item3);
                    CommentUtils.getIstance().setNetHeaderImage(this, item3, memberList.get(i).getImgpath());
                    CircleMember member3 = memberList.get(2);
                    item3.setOnClickListener(new MemberNicknameClickListener(this, member3));
                    break;
                case 3:
                    CircleImageView item4 = (CircleImageView) headerView.findViewById(R.id.item4);
                    CommentUtils.getIstance().setNetHeaderImage(this, item4, memberList.get(i).getImgpath());
                    CircleMember member4 = memberList.get(3);
                    item4.setOnClickListener(new MemberItemClickListener2(this, member4));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole detail, which also resets paging through
        // onDataReceived.
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Once hasMore is false, a pull only disables the footer and sends no request.
        if (hasMore) {
            requestMorePosts(pageIndex, circleId);
        } else {
            listView.setPullLoadEnable(false);
        }
    }
}
