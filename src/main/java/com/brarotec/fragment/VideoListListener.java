package com.brarotec.fragment;

import com.brarotec.widgets.PullListView.XListView;

class VideoListListener implements XListView.a {

    final VideoCollectionFragment fragment;

    VideoListListener(VideoCollectionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * m() restarts at page 1. The page 1 response replaces the video list.
     */
    @Override
    public void m() {
        fragment.page = 1;
        fragment.requestVideos();
    }

    /**
     * n() moves to the next page only while the last response reported hasNext.
     */
    @Override
    public void n() {
        if (fragment.hasNext) {
            ++fragment.page;
            fragment.requestVideos();
        } else {
            fragment.listView.b(false);
        }
    }
}
