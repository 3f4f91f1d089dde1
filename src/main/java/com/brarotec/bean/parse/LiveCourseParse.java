/*
 * Live course reply: a code, an int state, a URL and a nested Course with a chatroom id and a
 * name.
 */
package com.brarotec.bean.parse;

public class LiveCourseParse {
    private String code;
    private int state;
    private String url;
    /**
     * course has no initializer, so getCourse returns null when it was never filled.
     */
    private Course course;

    public String getCode() {
        return code;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public Course getCourse() {
        return course;
    }

    public static class Course {
        private String chatroomId;
        private String name;

        public String getChatroomId() {
            return chatroomId;
        }

        public String getName() {
            return name;
        }
    }
}
