/*
 * Holds a list of competitors as read from a response with a code, a message and a data list; only
 * the data list and each competitor's fields have getters.
 */
package com.zallerix.vi.adapters;

import java.util.List;

/** A competition's competitors, most liked first. */
public class GamePlayerListBean {
    /**
     * code and message have no getters, so callers read only data.
     */
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int gymId;
        private String name;
        private String gymName;
        private String img1;
        /**
         * The number a competitor's row shows before 赞.
         */
        private int userLikeCnt;

        public int getId() {
            return id;
        }

        public int getGymId() {
            return gymId;
        }

        public String getName() {
            return name;
        }

        public String getGymName() {
            return gymName;
        }

        public String getImg1() {
            return img1;
        }

        public int getUserLikeCnt() {
            return userLikeCnt;
        }
    }
}
