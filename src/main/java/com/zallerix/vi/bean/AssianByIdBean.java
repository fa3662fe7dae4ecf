/*
 * Holds one assignment's answer; only its time and tutor nickname are exposed, through data.
 */
package com.zallerix.vi.bean;

/** One assignment (tutor/getAssignById.do); assignTime in ms. */
public class AssianByIdBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long assignTime;
        /**
         * A missing tutor object leaves this null, so callers must check it before reading the
         * nickname.
         */
        private TutorBean tutor;

        public long getAssignTime() {
            return assignTime;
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
