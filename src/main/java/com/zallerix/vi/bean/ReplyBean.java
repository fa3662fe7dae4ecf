package com.zallerix.vi.bean;

/** show/reply.do's answer: {code, message, data: the stored reply}; the app reads its id and showId. */
public class ReplyBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int showId;

        public int getId() {
            return id;
        }

        public int getShowId() {
            return showId;
        }

    }
}
