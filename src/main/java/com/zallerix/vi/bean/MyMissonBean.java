/*
 * Lists a user's assignments: each has an id, a plan name, a status, the time it was assigned, an
 * action count and the tutor. Only getters exist.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** A user's assignments (tutor/getAssignByUser.do); status 0 assigned, 1 received, 2 completed, 3 dropped. */
public class MyMissonBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int assignId;
        private String name;
        /**
         * Going by the class comment, 2 means completed; any value outside 0 to 3 has no stated
         * meaning.
         */
        private int assignStatus;
        private long assignTime;
        private int actionNumber;
        /**
         * Null when the answer has no tutor, so check it before calling getNickname.
         */
        private TutorBean tutor;

        public int getAssignId() {
            return assignId;
        }

        public String getName() {
            return name;
        }

        public int getAssignStatus() {
            return assignStatus;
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

        public static class TutorBean {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }
}
