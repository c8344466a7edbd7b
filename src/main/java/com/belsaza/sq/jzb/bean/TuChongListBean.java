package com.belsaza.sq.jzb.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * assets/图虫热门.json: post_list holds the posts, each with its pictures.
 */
public class TuChongListBean {

    public ArrayList<PostListBean> post_list;

    public static class PostListBean {
        /** An ArrayList so that the whole list travels in an Intent to TuChongDetailActivity. */
        public ArrayList<ImagesBean> images;

        public static class ImagesBean implements Serializable {
            public String url;
        }
    }
}
