/*
 * Describes one competitor: identity and gym, honours and profile text, a like count, up to four
 * photos and a list of tags. Only getters exist, so each value comes from the answer as it is.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** One competitor's details; img1 to img4 are photos, any of them may be null. */
public class GamePlayerDesBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * The id of the gym the competitor belongs to, matching the id fields used in the gym
         * beans.
         */
        private int gymId;
        private String name;
        private String honor;
        private String profile;
        private int userLikeCnt;
        /**
         * The four photos are separate fields, not a list. To show them, read img1 to img4 in
         * order and skip each null one: with img2 null, the order shown is img1, img3, img4.
         */
        private String img1;
        private String img2;
        private String img3;
        private String img4;
        /**
         * Stays null if the answer has no tags, so check it before iterating.
         */
        private List<TagListBean> tagList;

        public int getId() {
            return id;
        }

        public int getGymId() {
            return gymId;
        }

        public String getName() {
            return name;
        }

        public String getHonor() {
            return honor;
        }

        public String getProfile() {
            return profile;
        }

        public int getUserLikeCnt() {
            return userLikeCnt;
        }

        public String getImg1() {
            return img1;
        }

        public String getImg2() {
            return img2;
        }

        public String getImg3() {
            return img3;
        }

        public String getImg4() {
            return img4;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }

        /**
         * A nested class of its own; it is a different type from GymDesBean.TagListBean even
         * though both hold a single tag string.
         */
        public static class TagListBean {
            private String tag;

            public String getTag() {
                return tag;
            }
        }
    }
}
