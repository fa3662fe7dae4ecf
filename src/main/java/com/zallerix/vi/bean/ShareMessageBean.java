package com.zallerix.vi.bean;

/** What a share shows: the icon path (under IMG_URL) and the profile text. */
public class ShareMessageBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String icon;
        private String profile;

        public String getIcon() {
            return icon;
        }

        public String getProfile() {
            return profile;
        }
    }
}
