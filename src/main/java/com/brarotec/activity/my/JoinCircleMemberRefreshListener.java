/*
 * Pages through members using the activity's pageNumber. Refresh resets it to 1 and reloads, while
 * load-more advances it only while hasNext is set.
 */
package com.brarotec.activity.my;

import com.brarotec.widgets.PullListView.XListView;

/**
 * Pull-to-refresh and load-more for the member list.
 */
class JoinCircleMemberRefreshListener implements XListView.XListViewListener {

    private final MyJoinCircleMemberActivity activity;

    JoinCircleMemberRefreshListener(MyJoinCircleMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        activity.pageNumber = 1;
        activity.loadMembers();

    }

    @Override
    public void onLoadMore() {
        if(activity.hasNext){
            activity.pageNumber++;
            activity.loadMembers();
        }else{
            // With no next page, load-more is switched off on the list instead of sending a
            // request.
            activity.listView.setPullLoadEnable(false);
        }

    }
}
