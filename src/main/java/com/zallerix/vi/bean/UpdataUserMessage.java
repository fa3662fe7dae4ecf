/*
 * Holds the answer to a profile update as a status code, a message and data.user. The user part
 * carries the same fields User.UserBean can set (uuid, nickname, avatar, address, gender, age,
 * height, weight, rateFat, named, rankStatus, coach and gym), so a caller can copy it onto the
 * stored user field by field. Only getters are declared.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** The answer of user/v2/updateUser.do: {code, message, data: {user}} with the saved profile. */
public class UpdataUserMessage {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        /**
         * weight and rateFat are ints, so any fractional part is not kept; each int reads as 0
         * when unset.
         */
        public static class UserBean {
            private String uuid;
            private String nickname;
            private String avatar;
            private String address;
            private int gender;
            private int age;
            private int height;
            private int weight;
            private int rateFat;
            /**
             * Read through isNamed(), the getter form for a boolean; it defaults to false when
             * unset.
             */
            private boolean named;
            private int rankStatus;
            /**
             * coach and gym reuse User.GymsBean, so each entry holds only a name and the lists can
             * be handed straight to User.UserBean.setCoach and setGym.
             */
            private List<User.GymsBean> coach;
            private List<User.GymsBean> gym;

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

            public boolean isNamed() {
                return named;
            }

            public int getRankStatus() {
                return rankStatus;
            }

            public List<User.GymsBean> getCoach() {
                return coach;
            }

            public List<User.GymsBean> getGym() {
                return gym;
            }
        }
    }
}
