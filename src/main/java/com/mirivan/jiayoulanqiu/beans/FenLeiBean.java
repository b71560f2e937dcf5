/*
 * Serializable result holding paging strings and a list of FLBean categories, plus a process-wide
 * instance that getBean creates lazily on first use and setBean replaces.
 */
package com.mirivan.jiayoulanqiu.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FenLeiBean implements Serializable {

    public String num;
    public String pagenum;

    public List<FLBean> list = new ArrayList<>();

    public static class FLBean implements Serializable{

        public FLBean(){}

        public FLBean(String classid, String classname) {
            this.classid = classid;
            this.classname = classname;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String classid;
        public String classname;
        public String bclassid;
        /**
         * Every new FLBean starts with "1" here unless the data overwrites it.
         */
        public String islast = "1";
        public String classimg;
        public String intro;
    }

    private static FenLeiBean bean = null;

    public static FenLeiBean getBean(){
        if (bean == null){
            bean = new FenLeiBean();
        }
        return bean;
    }
    /**
     * Passing null makes the next getBean call build a new empty instance.
     */
    public static void setBean(FenLeiBean beans){
        bean = beans;
    }
}
