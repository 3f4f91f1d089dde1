/*
 * Read-only cover of a post: id, list of image URLs, poster's image, nickname and title.
 */
package com.brarotec.bean;

import java.util.List;

public class PostCoverBean {
    private int id;
    /**
     * No initializer, so imgUrl stays null, not empty, unless the field is assigned.
     */
    private List<String> imgUrl;
    private String userImg;
    private String nickname;
    private String title;

    public int getId() {
        return id;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }
}
