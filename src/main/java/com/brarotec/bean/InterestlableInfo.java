/*
 * Read-only holder for an id, a name and an image path; unset fields read 0 or null.
 */
package com.brarotec.bean;

public class InterestlableInfo {
    private int id;
    private String name;
    private String imgpath;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgpath() {
        return imgpath;
    }
}
