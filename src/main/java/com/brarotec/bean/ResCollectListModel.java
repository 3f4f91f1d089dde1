/*
 * Read-only collected video entry: video id, cover URL and title; ResCollectListParse lists these.
 */
package com.brarotec.bean;

public class ResCollectListModel {
    private int videoId;
    private String coverUrl;
    private String videoTitle;

    public int getVideoId() {
        return videoId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }
}
