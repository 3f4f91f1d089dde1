package com.brarotec.fragment;

import com.brarotec.widgets.PullListView.XListView;

/**
 * Paging lives in the fragment's pageNo.
 */
class CourseCollectListener implements XListView.XListViewListener {

    final ClassCollectionFragment fragment;

    CourseCollectListener(ClassCollectionFragment classCollectionFragment) {
        fragment = classCollectionFragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageNo = 1;
        fragment.loadCourses();
    }

    /**
     * onLoadMore() loads the next page only while the last response reported hasNext.
     */
    @Override
    public void onLoadMore() {

        if (fragment.hasNext) {
            fragment.pageNo += 1;
            fragment.loadCourses();
        } else {
            fragment.listView.setPullLoadEnable(false);
        }
    }
}
