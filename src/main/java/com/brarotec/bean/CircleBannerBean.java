/*
 * Read-only data for one circle banner: a type, circle and post ids, and a cover image address,
 * with no setters.
 */
package com.brarotec.bean;

public class CircleBannerBean {
    private int type;
    private int circleId;
    private int postId;
    private String coverUrl;

    public int getType() {
        return type;
    }

    public int getCircleId() {
        return circleId;
    }

    public int getPostId() {
        return postId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
