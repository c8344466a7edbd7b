package com.belsaza.sq.jzb.bean;

import java.util.List;

/**
 * The finance news file (assets/理财资讯.json): data.list holds the articles.
 */
public class NotesNewBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String title;
            /** The article as simple HTML. */
            public String content_format_m;
        }
    }
}
