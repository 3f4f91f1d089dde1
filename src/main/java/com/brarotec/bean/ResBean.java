/*
 * Read-only resource entry listed by SquareResponse: id, type text, course id, cover URL, name,
 * image path and nickname. Unset ints read 0 and strings null.
 */
package com.brarotec.bean;

public class ResBean {
    private int id;
    private String type;
    private int courseId;
    private String coverUrl;
    private String name;
    private String imgpath;
    private String nickname;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getName() {
        return name;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getNickname() {
        return nickname;
    }
}
