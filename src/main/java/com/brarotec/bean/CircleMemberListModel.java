/*
 * Read-only row data for a circle member list: user id, nickname, image path and join time, all
 * held as strings.
 */
package com.brarotec.bean;

public class CircleMemberListModel {
    private String uid;
    private String nickname;
    private String imgpath;
    private String joinTime;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getJoinTime() {
        return joinTime;
    }
}
