/*
 * Read-only course list entry: an id and a course id, an isdemand int, name, description, lecturer
 * and cover image address.
 */
package com.brarotec.bean;

public class CourseListModel {
    /**
     * Held alongside courseId, and this class does not link the two values.
     */
    private int id;
    private int courseId;
    private int isdemand;
    private String name;
    private String description;
    private String lecturer;
    private String coverUrl;

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getIsdemand() {
        return isdemand;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLecturer() {
        return lecturer;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
