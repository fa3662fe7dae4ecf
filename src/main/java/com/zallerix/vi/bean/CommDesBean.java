/*
 * Holds a community category's articles, each with its id, title, url and image.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** The articles of one community category. */
public class CommDesBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        /**
         * url and img are strings passed on as given.
         */
        private String url;
        private String img;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }
    }
}
