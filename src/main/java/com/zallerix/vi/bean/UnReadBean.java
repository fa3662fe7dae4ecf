package com.zallerix.vi.bean;

/**
 * show/myUnreadReply.do's answer: how many replies and likes the user's moments got after the
 * given time (seconds), and the time of the newest of them.
 */
public class UnReadBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private int newLastModifyTime;

        public int getTotal() {
            return total;
        }

        public int getNewLastModifyTime() {
            return newLastModifyTime;
        }

    }
}
