/*
 * Lists coaches, each with an id, a name, an avatar, the gym they belong to and a like count. Only
 * getters exist.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** Coaches by popularity, most liked first. */
public class NetRedBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String avatar;
        private int gymId;
        /**
         * Sent together with gymId, so the gym's name can be shown without looking the gym up.
         */
        private String gymName;
        /**
         * The count the list is ordered by, highest first.
         */
        private int userLikeCnt;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGymId() {
            return gymId;
        }

        public String getGymName() {
            return gymName;
        }

        public int getUserLikeCnt() {
            return userLikeCnt;
        }
    }
}
