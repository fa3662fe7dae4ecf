/*
 * Holds the plans assigned to a user as a status code, a message and a list of assignments, each
 * with its plan id, name, status, time, action count and tutor nickname. setData and
 * setAssignStatus let a held list be replaced or updated in place. An assignment and its tutor are
 * Serializable, though this outer holder is not.
 */
package com.zallerix.vi.bean;

import java.io.Serializable;
import java.util.List;

/** The plans assigned to a user (tutor/getAssignByUser.do), cached under "getAssignByUser". */
public class UserAllMissonBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Swaps the whole list reference; the old list is not changed.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One assignment: status 0 assigned, 1 received, 2 completed, 3 dropped; assignTime in ms. */
    public static class DataBean implements Serializable {
        /**
         * assignId names this assignment, while taskId names the plan it came from, so two
         * assignments of one plan share a taskId.
         */
        private int assignId;
        private int taskId;
        private String name;
        private int assignStatus;
        private long assignTime;
        private int actionNumber;
        private TutorBean tutor;

        public int getAssignId() {
            return assignId;
        }

        public int getTaskId() {
            return taskId;
        }

        public String getName() {
            return name;
        }

        public int getAssignStatus() {
            return assignStatus;
        }

        /**
         * Changes only this local copy, for example from 0 to 1 once received; nothing here sends
         * the change anywhere.
         */
        public void setAssignStatus(int assignStatus) {
            this.assignStatus = assignStatus;
        }

        public long getAssignTime() {
            return assignTime;
        }

        public int getActionNumber() {
            return actionNumber;
        }

        public TutorBean getTutor() {
            return tutor;
        }

        /**
         * Must be Serializable because a serializable assignment holds a TutorBean. A non-null
         * tutor that was not serializable would make writing the assignment throw
         * NotSerializableException.
         */
        public static class TutorBean implements Serializable {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }
}
