package com.zallerix.vi.bean;

/** An answer carrying the id of what was saved. */
public class IdBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long id;

        public long getId() {
            return id;
        }
    }
}
