/*
 * Holds the community category list as id and name pairs.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** The community's categories, one tab each. */
public class AllCommunitBean {
    /**
     * code and message have no getters; only data is readable.
     */
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
