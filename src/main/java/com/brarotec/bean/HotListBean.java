/*
 * One entry of a hot list, with display fields (name, type, cover URL, image path, nickname) and
 * numeric keys such as id, courseId, isdemand and rankDrawId. HotestResponse holds a list of
 * these.
 */
package com.brarotec.bean;

public class HotListBean {
    private int id;
    private String type;
    private String name;
    private String coverUrl;
    private String imgpath;
    private String nickname;
    private int courseId;
    private int isdemand;
    private int rankDrawId;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getNickname() {
        return nickname;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getIsdemand() {
        return isdemand;
    }

    public int getRankDrawId() {
        return rankDrawId;
    }

    /**
     * rankDrawId is the only field with a setter, so it alone can change after the object is
     * filled.
     */
    public void setRankDrawId(int rankDrawId) {
        this.rankDrawId = rankDrawId;
    }
}
