/*
 * Read-only video entry: id, picture URL and description text; unset fields read 0 or null.
 */
package com.brarotec.bean;

public class VideoBean {
    private int videoId;
    private String pictureUrl;
    private String resDescription;

    public int getVideoId() {
        return videoId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getResDescription() {
        return resDescription;
    }
}
