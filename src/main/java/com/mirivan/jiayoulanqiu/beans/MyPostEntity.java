/*
 * The outer class has no fields and only groups the nested beans. The list and its items have
 * getters only.
 */
package com.mirivan.jiayoulanqiu.beans;

import java.util.List;

/**
 * Article lists: InfoBean is the list reply, one ListBean per article.
 */
public class MyPostEntity {

    public static class InfoBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * sid and classid are passed on to DetailActivity.start, which sends them to the
             * server to identify the article.
             */
            private String sid;
            private String classid;
            private String title;
            /**
             * Picture path; it goes directly to ImageLoader.LoaderNet in WenZhangAdapter.
             */
            private String titlepic;
            /**
             * WenZhangAdapter passes this value through Long.parseLong, so it must contain only
             * digits.
             */
            private String newstime;

            public String getSid() {
                return sid;
            }

            public String getClassid() {
                return classid;
            }

            public String getTitle() {
                return title;
            }

            public String getTitlepic() {
                return titlepic;
            }

            public String getNewstime() {
                return newstime;
            }
        }
    }
}
