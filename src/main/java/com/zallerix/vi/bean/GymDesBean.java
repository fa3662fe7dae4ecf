/*
 * Describes one gym: contact details, profile text, map position, a user count, tags and photos.
 * Only getters exist, and id has none, so the gym's id has to come from wherever the request was
 * built.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** One gym's details: {code, message, data: {name, address, tel, ..., tagList, gymPhotos}}. */
public class GymDesBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String avatar;
        private String address;
        private String tel;
        private String profile;
        /**
         * Both coordinates stay 0.0 when missing, and the pair (0.0, 0.0) is a real point in the
         * Gulf of Guinea, so a zero pair should not be taken as the gym's location.
         */
        private double latitude;
        private double longitude;
        private int userRelCnt;
        private List<TagListBean> tagList;
        /**
         * Plain strings, not wrapper objects; either this list or tagList may be null when absent.
         */
        private List<String> gymPhotos;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public String getProfile() {
            return profile;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getUserRelCnt() {
            return userRelCnt;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }

        public List<String> getGymPhotos() {
            return gymPhotos;
        }
    }

    /**
     * Declared at the top level of GymDesBean, not inside DataBean, yet DataBean's tagList refers
     * to it.
     */
    public static class TagListBean {
        private String tag;

        public String getTag() {
            return tag;
        }
    }
}
