/*
 * Holds another user's profile card as a status code, a message and data with the user, the coach
 * and gym lists and a list of photo strings. A reader takes getData() and then each part. Every
 * part is a field that stays null when not filled. Only getters exist, so the card is read-only to
 * outside code.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** A user's profile card as user/getUserInfo.do answers it: the user, the chosen coaches and gyms, and photos. */
public class UserCenterBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;
        /**
         * coaches and gyms use this class's own NameBean rather than User.GymsBean, so entries
         * here cannot be passed where a List<User.GymsBean> is expected without copying.
         */
        private List<NameBean> coaches;
        private List<NameBean> gyms;
        /**
         * Plain strings in the answer's order; nothing here adds a host or checks them.
         */
        private List<String> photos;

        public UserBean getUser() {
            return user;
        }

        public List<NameBean> getCoaches() {
            return coaches;
        }

        public List<NameBean> getGyms() {
            return gyms;
        }

        public List<String> getPhotos() {
            return photos;
        }

        /**
         * A read-only subset of the profile: it has userId and uuid but no mobile, named or
         * rankStatus.
         */
        public static class UserBean {
            private int userId;
            private String uuid;
            private String nickname;
            private String avatar;
            private String address;
            private int gender;
            private int age;
            private int height;
            /**
             * weight and rateFat are ints, so any fractional part is not kept.
             */
            private int weight;
            private int rateFat;

            public int getUserId() {
                return userId;
            }

            public String getUuid() {
                return uuid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getAddress() {
                return address;
            }

            public int getGender() {
                return gender;
            }

            public int getAge() {
                return age;
            }

            public int getHeight() {
                return height;
            }

            public int getWeight() {
                return weight;
            }

            public int getRateFat() {
                return rateFat;
            }
        }

        /** A coach or a gym: only its name is shown. */
        public static class NameBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
