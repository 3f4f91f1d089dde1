/*
 * Read-only video entry with id, picture URL, title and nickname, listed by MoreReleaseVideoParse
 * and MyPostAndVideoParse.
 */
package com.brarotec.bean;

public class VideoOfMeModel {
    private int videoId;
    private String pictureUrl;
    private String resTitle;
    private String nickname;

    public int getVideoId() {
        return videoId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getResTitle() {
        return resTitle;
    }

    public String getNickname() {
        return nickname;
    }
}
