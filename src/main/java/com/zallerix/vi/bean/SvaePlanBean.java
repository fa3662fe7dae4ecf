/*
 * Holds the answer to saving a plan as a status code, a message and the saved plan's id, tutor id,
 * times and delete status. Only getters exist, so the values are read-only to other code.
 */
package com.zallerix.vi.bean;

/** The plan as saved (tutor/updateTutorTask.do). */
public class SvaePlanBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int tutorId;
        /**
         * createTime and modifyTime are longs, wide enough for millisecond times.
         */
        private long createTime;
        private long modifyTime;
        private int deleteStatus;

        public int getId() {
            return id;
        }

        public int getTutorId() {
            return tutorId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public int getDeleteStatus() {
            return deleteStatus;
        }
    }
}
