/*
 * Read-only detail of one post, held by PostDetailResponse: creator id, poster image, name and
 * nickname, title, images, creation time, body text, and comment and click counts.
 */
package com.brarotec.bean;

import java.util.List;

public class PostDetailBean {
    private int creatorId;
    private String userImgUrl;
    private String name;
    private String nickname;
    private String title;
    /**
     * imgUrl has no initializer and reads null when unset.
     */
    private List<String> imgUrl;
    /**
     * createTime is kept as a String here, while PostInCircle keeps it as a long.
     */
    private String createTime;
    private String description;
    private int commentNum;
    private int clickNum;

    public int getCreatorId() {
        return creatorId;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getClickNum() {
        return clickNum;
    }
}
