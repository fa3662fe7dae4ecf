/*
 * Receives the parsed exercise-list answer, a list of DataBean entries under data. Neither class
 * has a constructor or setters, so the fields hold only what is written into them directly when
 * the answer is parsed, and otherwise keep their defaults.
 */
package com.zallerix.vi.dao;

import java.util.List;

/** Answer of the exercise list: the user's exercises as the server keeps them. */
public class NetExerciseBean {
    /**
     * Never assigned by the shown code, so getData returns null when the answer carries no data
     * list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One exercise as the server sends it; missing numeric fields read as 0, missing booleans as
     * false and missing strings as null.
     */
    public static class DataBean {
        private long id;
        private int actionType;
        private int deleteStatus;
        private int unit;
        private long actionId;
        private long createTime;
        private String actionName;
        /**
         * Read through isAssigned; false both when the server says so and when the field is
         * absent.
         */
        private boolean assigned;
        private int assignId;
        private String taskName;
        private String tutorName;
        private int assignStatus;
        private String experience;

        public long getId() {
            return id;
        }

        public int getActionType() {
            return actionType;
        }

        public int getDeleteStatus() {
            return deleteStatus;
        }

        public int getUnit() {
            return unit;
        }

        public long getActionId() {
            return actionId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getActionName() {
            return actionName;
        }

        public boolean isAssigned() {
            return assigned;
        }

        public int getAssignId() {
            return assignId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTutorName() {
            return tutorName;
        }

        public int getAssignStatus() {
            return assignStatus;
        }

        public String getExperience() {
            return experience;
        }
    }
}
