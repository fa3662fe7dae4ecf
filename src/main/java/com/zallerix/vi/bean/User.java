package com.zallerix.vi.bean;

/** The signed-in user as the server answers it: {code, message, data: {token, user}}. */
public class User {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        private UserBean user;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {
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

            public int getGender() {
                return gender;
            }

            public String getPlatformId() {
                return platformId;
            }
        }
    }
}
