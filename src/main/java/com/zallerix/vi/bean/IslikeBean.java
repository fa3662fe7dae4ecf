package com.zallerix.vi.bean;

/** Whether the user already likes a gym or coach: data.isLike is "true" or "false". */
public class IslikeBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String isLike;

        public String getIsLike() {
            return isLike;
        }
    }
}
