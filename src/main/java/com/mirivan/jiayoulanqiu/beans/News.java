/*
 * An immutable pair of a news title and a time, both plain strings set once in the constructor.
 */
package com.mirivan.jiayoulanqiu.beans;

public class News {
    private String newsTitle;
    private String newsTime;

    public News(String newsTitle, String newsTime) {
        this.newsTitle = newsTitle;
        this.newsTime = newsTime;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsTime() {
        return newsTime;
    }
}
