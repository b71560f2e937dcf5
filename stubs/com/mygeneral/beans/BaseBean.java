/*
 * Stand-in for the maker's general library (com.mygeneral), which no registry serves: the reply
 * envelope {"zt":1|0,"text":"..."} that the app's beans extend.
 */
package com.mygeneral.beans;

public class BaseBean {
    private int zt;
    private String text;

    public int getZt() {
        return zt;
    }

    public String getText() {
        return text;
    }
}
