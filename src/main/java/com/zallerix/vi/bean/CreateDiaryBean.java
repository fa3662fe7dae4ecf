package com.zallerix.vi.bean;

/** The answer of experience/saveExperience.do: the saved entry's id. */
public class CreateDiaryBean {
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
