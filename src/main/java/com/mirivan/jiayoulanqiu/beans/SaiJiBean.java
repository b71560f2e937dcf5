package com.mirivan.jiayoulanqiu.beans;

/**
 * One tile of the home menu: its name, its video category id and its icon.
 */
public class SaiJiBean {
    private String name;
    private String id;
    private int imgID;

    public SaiJiBean(String name, String id, int imgID) {
        this.name = name;
        this.id = id;
        this.imgID = imgID;
    }

    public String getName() {
        return name;
    }

    public int getImgID() {
        return imgID;
    }
}
