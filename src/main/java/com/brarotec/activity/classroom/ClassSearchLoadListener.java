/*
 * Connects the search list's pull gestures to paging. Load-more fetches the activity's
 * currentPage, and pull-to-refresh does nothing.
 */
package com.brarotec.activity.classroom;

import com.brarotec.widgets.PullListView.XListView;

class ClassSearchLoadListener implements XListView.XListViewListener {
    final ClassSearchActivity activity;

    ClassSearchLoadListener(ClassSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // currentPage is set to 2 by the first-page search callback.
        activity.loadPage(activity.currentPage);
    }

    @Override
    public void onRefresh() {
    }
}
