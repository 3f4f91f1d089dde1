package com.brarotec.fragment;

import com.brarotec.widgets.PullListView.XListView;

class ClassroomListListener implements XListView.XListViewListener {
    final ClassroomListFragment fragment;

    ClassroomListListener(ClassroomListFragment classroomFragment) {
        fragment = classroomFragment;
    }

    /**
     * Refresh resets the page to 1 and reloads. The page 1 response replaces the
     * list.
     */
    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.requestCourses();
    }

    /**
     * Moves to the next page only while the last response reported hasNext.
     */
    @Override
    public void onLoadMore() {
        // 判断是否加载更多
        if (fragment.hasNext) {
            // 加载更多
            fragment.page += 1;
            fragment.requestCourses();
        } else {
            // 不能加载更多
            fragment.listView.setPullLoadEnable(false);
        }
    }
}
