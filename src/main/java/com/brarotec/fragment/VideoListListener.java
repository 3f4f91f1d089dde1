package com.brarotec.fragment;

import com.brarotec.widgets.PullListView.XListView;

class VideoListListener implements XListView.XListViewListener {

    final VideoCollectionFragment fragment;

    VideoListListener(VideoCollectionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * onRefresh() restarts at page 1. The page 1 response replaces the video list.
     */
    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.requestVideos();
    }

    /**
     * onLoadMore() moves to the next page only while the last response reported hasNext.
     */
    @Override
    public void onLoadMore() {
        if (fragment.hasNext) {
            ++fragment.page;
            fragment.requestVideos();
        } else {
            fragment.listView.setPullLoadEnable(false);
        }
    }
}
