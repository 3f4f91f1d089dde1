/*
 * Shows the members of one circle in a pull-to-load list, ten per page. requestData fetches page
 * 1, and onDataReceived replaces the list with it. Each load-more then asks for pageIndex,
 * starting at 2, and onMembersLoaded appends the result and moves on to the next page. The
 * server's hasNext flag decides whether further loads run and whether loading more stays enabled
 * on the list. Static helpers let other classes in the package reach the private formatting and
 * loading code.
 */
package com.brarotec.activity.circle;

import android.view.View;
import android.widget.BaseAdapter;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.CircleMemberListModel;
import com.brarotec.bean.parse.CircleMemberListParse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.PullListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JoinCircleUserActivity extends BaseCircleActivity implements XListView.XListViewListener {
    private int circleId;

    private XListView memberListView;

    private BaseAdapter memberAdapter;

    List<CircleMemberListModel> members = new ArrayList<CircleMemberListModel>();

    /**
     * Not used by formatDate, which builds its own date-only pattern.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");

    /**
     * Next page to request on load-more. Page 1 comes from requestData, so this starts at 2 and
     * only grows after a page parses.
     */
    private int pageIndex = 2;

    /**
     * Starts true, so the first load-more can run before any reply has said otherwise.
     */
    private boolean hasNext = true;

    // static access to private members for the helper classes in this package
    static String formatDateFor(JoinCircleUserActivity activity, Date date) {
        return activity.formatDate(date);
    }

    static void deliverMoreMembers(JoinCircleUserActivity activity, String response) {
        activity.onMembersLoaded(response);
    }

    @Override
    protected int getCircleLayoutId() {
        return R.layout.joincirlcelist;
    }

    @Override
    protected void onCircleViewCreated(View view) {
        setTitleText("圈子成员列表");
        setEditorVisibility(View.INVISIBLE);
        memberListView = (XListView) findViewById(R.id.listview);
        // Only loading more is used. Pulling down to refresh is turned off, which is why onRefresh
        // does nothing.
        memberListView.setPullRefreshEnable(false);
        memberListView.setXListViewListener(this);

    }

    @Override
    protected void initCircleData() {
        // Set to -1 when the intent carries no circleId.
        circleId = getIntent().getIntExtra("circleId", -1);
        memberAdapter = new MemberListAdapter(this, getActivityContext(), members, R.layout.item_circlemember_listview);
        memberListView.setAdapter(memberAdapter);
    }

    @Override
    protected void bindListeners() {
        memberListView.setOnItemClickListener(new MemberItemClickListener(this));
    }

    @Override
    protected void requestData() {
        // -1 is sent as the user id when no user info is present. The request asks for page 1 with
        // 10 members.
        int userId = -1;
        if (UserInfoParse.getUserInfo() != null) {
            userId = UserInfoParse.getUserInfo().getId();
        }
        Request request = RequestFactory.findMoreCircleMember(circleId, 10, 1, userId);
        RequestManager.getInstance(this).sendRequest(request, new JoinCircleUserCallback(this));
    }

    @Override
    protected void onDataReceived(String response) {
        CircleMemberListParse parseBean = JsonParser.getParseBean(response, CircleMemberListParse.class);
        if (parseBean != null) {
            hasNext = parseBean.getPageInfo().isHasNext();
            // Clearing first means a repeated requestData replaces the list instead of stacking
            // duplicate members.
            members.clear();
            members.addAll(parseBean.getCircleMemberList());
            memberAdapter.notifyDataSetChanged();
            memberListView.setPullLoadEnable(hasNext);
        }
    }


    private String formatDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // With no further pages no request is sent, and the call below keeps loading disabled.
        if (hasNext) {
            loadMembers(pageIndex);
        }
        memberListView.setPullLoadEnable(hasNext);
    }


    private void loadMembers(int pageIndex) {
        int userId = -1;
        if (UserInfoParse.getUserInfo() != null) {
            userId = UserInfoParse.getUserInfo().getId();
        }
        Request request = RequestFactory.findMoreCircleMember(circleId, 10, pageIndex, userId);
        RequestManager.getInstance(this).sendRequest(request, new CircleUserListCallback(this));
    }

    private void onMembersLoaded(String response) {
        CircleMemberListParse parseBean = JsonParser.getParseBean(response, CircleMemberListParse.class);
        if (parseBean != null) {
            hasNext = parseBean.getPageInfo().isHasNext();
            members.addAll(parseBean.getCircleMemberList());
            memberAdapter.notifyDataSetChanged();
            // Advanced only after a page parses. A failed or unparsable reply is asked for again
            // with the same index on the next load.
            pageIndex++;
            memberListView.setPullLoadEnable(hasNext);
        }
    }

}
