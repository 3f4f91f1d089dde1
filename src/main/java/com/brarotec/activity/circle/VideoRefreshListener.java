/*
 * Connects the video list's load-more gesture to UserReleaseVideo.loadMore, and pull-to-refresh
 * does nothing.
 */
package com.brarotec.activity.circle;

import com.brarotec.widgets.PullListView.XListView;

class VideoRefreshListener implements XListView.XListViewListener {
    final UserReleaseVideo activity;

    VideoRefreshListener(UserReleaseVideo userReleaseVideo) {
        this.activity = userReleaseVideo;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        activity.loadMore();

    }
}
