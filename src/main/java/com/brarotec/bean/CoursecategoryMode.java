/*
 * Read-only holder for a course category's id, name and picture URL; unset fields read 0 or null.
 */
package com.brarotec.bean;

public class CoursecategoryMode {
    private int id;
    private String name;
    private String pictureUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
