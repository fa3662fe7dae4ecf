/*
 * Holds one coach's details under data: gym, name, honor, profile text, like count, photo list and
 * tag list.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** One coach's details. */
public class CoachDesBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int gymId;
        private String name;
        private String honor;
        private String profile;
        private int userLikeCnt;
        /**
         * Photos arrive as plain strings, one per photo.
         */
        private List<String> coachPhotos;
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

        public List<String> getCoachPhotos() {
            return coachPhotos;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }
    }

    /**
     * Nested in CoachDesBean itself, not in DataBean, so it is written CoachDesBean.TagListBean.
     */
    public static class TagListBean {
        private String tag;

        public String getTag() {
            return tag;
        }
    }
}
