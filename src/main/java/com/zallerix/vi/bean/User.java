/*
 * Holds the signed-in user as data, with a token and a user object. The user carries identity
 * fields (userId, mobile, platformId) and profile fields, and most profile fields have setters, so
 * one instance can be kept and edited in place. Only data is declared at the top level, so the
 * code and message of the answer are not kept. Coach and gym entries share the GymsBean shape,
 * which holds only a name.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** The signed-in user as the server answers it: {code, message, data: {token, user}}. */
public class User {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the token and the user together, since both live in the one DataBean.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * token has no setter; it changes only when a whole new DataBean is set through setData.
         */
        private String token;
        private UserBean user;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * Swaps the user while keeping the current token.
         */
        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {
            /**
             * userId is an int here, while other beans hold some user ids as longs.
             */
            private int userId;
            private String nickname;
            private String avatar;
            private String mobile;
            private int gender;
            private String platformId;

            public int getUserId() {
                return userId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getMobile() {
                return mobile;
            }

            /**
             * The setters cover every field UpdataUserMessage's UserBean carries, plus mobile.
             * userId, intro and platformId have none, so those change only with a new UserBean.
             */
            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getGender() {
                return gender;
            }

            public String getPlatformId() {
                return platformId;
            }

            private String uuid;
            private String intro;
            private String address;
            private int age;
            private int height;
            private int weight;
            private int rateFat;
            private boolean named;
            /**
             * named and rankStatus have setters but no getters in this class, so other code can
             * write them but cannot read them back through it.
             */
            private int rankStatus;
            /** The chosen coach and gym; a coach entry has the same shape as a gym entry. */
            private List<GymsBean> coach;
            private List<GymsBean> gym;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getIntro() {
                return intro;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public int getRateFat() {
                return rateFat;
            }

            public void setRateFat(int rateFat) {
                this.rateFat = rateFat;
            }

            public void setNamed(boolean named) {
                this.named = named;
            }

            public void setRankStatus(int rankStatus) {
                this.rankStatus = rankStatus;
            }

            public List<GymsBean> getCoach() {
                return coach;
            }

            public void setCoach(List<GymsBean> coach) {
                this.coach = coach;
            }

            public List<GymsBean> getGym() {
                return gym;
            }

            public void setGym(List<GymsBean> gym) {
                this.gym = gym;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }

    /**
     * Top-level nested type shared by coach and gym lists here and in UpdataUserMessage; it holds
     * only name.
     */
    public static class GymsBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
