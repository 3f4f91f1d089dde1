/*
 * Drives category paging. Refresh resets pageNum to 1 and reloads. Load-more advances pageNum
 * while hasNext holds, and otherwise turns load-more off.
 */
package com.brarotec.activity.classroom;

import com.brarotec.widgets.PullListView.XListView;

class CourseCategoryLoadListener implements XListView.XListViewListener {
    final CoursecategoryActivity activity;

    CourseCategoryLoadListener(CoursecategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.hasNext) {
            activity.pageNum++;
            activity.loadPage();
        } else {
            // Nothing in this listener turns load-more back on, not even onRefresh.
            activity.listView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onRefresh() {
        activity.pageNum = 1;
        activity.loadPage();
    }
}
