/*
 * Drives paging for the hot class list. A pull-down resets pageNum to 1 and requests again.
 * Load-more advances pageNum and requests only while hasNext is set; otherwise it turns load-more
 * off.
 */
package com.brarotec.fragment;

import com.brarotec.widgets.PullListView.XListView;

class PullRefreshListener implements XListView.XListViewListener {
    final HotClassFragment fragment;

    PullRefreshListener(HotClassFragment hotClassFragment) {
        fragment = hotClassFragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageNum = 1;
        fragment.requestPage();
    }

    @Override
    public void onLoadMore() {
        if (fragment.hasNext) {
            fragment.pageNum += 1;
            fragment.requestPage();
        } else {
            fragment.courseListView.setPullLoadEnable(false);
        }
    }
}
