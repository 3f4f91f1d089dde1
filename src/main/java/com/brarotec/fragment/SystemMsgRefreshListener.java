/*
 * Drives paging in SystemMsgFragment. Refresh reloads page 1, and load-more asks for the next page
 * while hasNext holds; otherwise it turns pull-to-load off.
 */
package com.brarotec.fragment;

import com.brarotec.widgets.PullListView.XListView;

class SystemMsgRefreshListener implements XListView.XListViewListener {
    final SystemMsgFragment fragment;

    SystemMsgRefreshListener(SystemMsgFragment systemMsgFragment) {
        fragment = systemMsgFragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.requestMessages();
    }

    @Override
    public void onLoadMore() {
        if (fragment.hasNext) {
            // pageIndex goes up before the request; for example, after page 1 with hasNext true,
            // page 2 is fetched.
            fragment.pageIndex++;
            fragment.requestMessages();
        } else {
            fragment.listView.setPullLoadEnable(false);
        }
    }
}
