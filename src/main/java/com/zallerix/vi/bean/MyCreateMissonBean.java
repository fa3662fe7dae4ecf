/*
 * Lists the plans a tutor has made, each with an id, a name and an action count. Only getters
 * exist.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** The tutor's own plans (tutor/getTutorTaskList.do). */
public class MyCreateMissonBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * Reported by the server with each plan, so the list can show it without loading the
         * actions themselves.
         */
        private int actionNumber;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getActionNumber() {
            return actionNumber;
        }
    }
}
