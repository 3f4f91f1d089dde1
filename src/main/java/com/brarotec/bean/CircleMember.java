/*
 * Read-only member data: a user id held as a string, an image path and a nickname, with no
 * setters.
 */
package com.brarotec.bean;

public class CircleMember {
    private String uid;
    private String imgpath;
    private String nickname;

    public String getUid() {
        return uid;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getNickname() {
        return nickname;
    }
}
