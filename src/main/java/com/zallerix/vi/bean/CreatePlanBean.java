/*
 * Holds the answer to creating a plan: the server message and the new plan's id.
 */
package com.zallerix.vi.bean;

/** A new, empty plan (tutor/addTask.do). */
public class CreatePlanBean {
    private int code;
    private String message;
    private DataBean data;

    /**
     * The message is exposed so a caller can show the server's text.
     */
    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
