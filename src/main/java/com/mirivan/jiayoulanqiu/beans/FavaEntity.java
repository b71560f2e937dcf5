/*
 * Extends BaseBean, and info carries the favourites data. The class has only getters; nothing in
 * it assigns the fields.
 */
package com.mirivan.jiayoulanqiu.beans;

import com.mygeneral.beans.BaseBean;

import java.util.List;

/**
 * One page of the favourites list: info holds the total count and this page's items.
 */
public class FavaEntity extends BaseBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * num is a string, so it has to be parsed before it can be compared with the size of the
         * list.
         */
        private String num;
        /**
         * Holds only the current page, so its size can be smaller than num.
         */
        private List<ListBean> list;

        public String getNum() {
            return num;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Has the same article fields as MyPostEntity's ListBean (sid, classid, title, titlepic,
         * newstime), plus favaid.
         */
        public static class ListBean {
            private String favaid;
            /**
             * sid and classid are the two values DetailActivity.start takes to identify an
             * article.
             */
            private String sid;
            private String classid;
            private String title;
            private String titlepic;
            private String newstime;

            public String getFavaid() {
                return favaid;
            }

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
