/*
 * Read-only circle details: circle id and name, plus the creator's id, image path and nickname,
 * which CircleCreatorClickListener passes on to open the creator's profile.
 */
package com.brarotec.bean;

public class CircleDetailInfo {
    private int id;
    private int creatorId;
    private String imgpath;
    private String name;
    private String nickname;

    public int getId() {
        return id;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }
}
