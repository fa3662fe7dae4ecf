/*
 * Describes the task data stored as JSON in a notice's comment: the assignment id and status, the
 * task id and name, when it was assigned and the tutor who assigned it. Only getters exist.
 */
package com.zallerix.vi.bean;

/** The JSON in a task notice's comment: the assigned task and its tutor. */
public class MessageCommentBean {
    private int assignId;
    /**
     * Null when the JSON has no tutor object, so getTutor().getNickname() needs a null check
     * first.
     */
    private TutorBean tutor;
    private int taskId;
    private String name;
    /**
     * A long, like the other assignment times in these beans.
     */
    private long assignTime;
    private int assignStatus;

    public int getAssignId() {
        return assignId;
    }

    public TutorBean getTutor() {
        return tutor;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getName() {
        return name;
    }

    public long getAssignTime() {
        return assignTime;
    }

    public int getAssignStatus() {
        return assignStatus;
    }


    /**
     * A separate type from MyMissonBean.DataBean.TutorBean, though both hold only a nickname.
     */
    public static class TutorBean {
        private String nickname;

        public String getNickname() {
            return nickname;
        }

    }
}
