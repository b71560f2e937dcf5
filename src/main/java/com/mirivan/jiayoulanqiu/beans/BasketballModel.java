/*
 * Holds one video's title, url, cover, length and creation time, all as strings. The class has
 * only getters, and nothing in it sets the fields.
 */
package com.mirivan.jiayoulanqiu.beans;

/**
 * One video of the video API.
 */
public class BasketballModel {
    private String title;
    private String url;
    private String cover;
    private String length;
    /**
     * The creation time is a nested object, not a plain value.
     */
    private CreatedBean created;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getLength() {
        return length;
    }

    public CreatedBean getCreated() {
        return created;
    }

    /**
     * Wraps the sec value of the creation time, kept as a string.
     */
    public static class CreatedBean {
        private String sec;

        public String getSec() {
            return sec;
        }
    }
}
