package com.brarotec.activity.circle;

import com.brarotec.widgets.PullListView.XListView;

/**
 * Pull-to-refresh is ignored. Only load-more fetches further videos.
 */
class VideoRefreshListener implements XListView.XListViewListener {
    final UserReleaseVideo video;

    VideoRefreshListener(UserReleaseVideo userReleaseVideo) {
        this.video = userReleaseVideo;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        video.loadMore();

    }
}
