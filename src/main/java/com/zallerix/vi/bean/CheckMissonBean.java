/*
 * Holds a plan's header fields and its actions. The actions reuse
 * LocalMissonBean.TutorTaskActionsBean, so their item lists fit adapters that take that type, such
 * as TrainPlanItemTrainUnAAdapter.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** A plan with its actions (tutor/getTutorTaskDetail.do). */
public class CheckMissonBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private int tutorId;
        /**
         * createTime and modifyTime are longs; the unit is set by the server.
         */
        private long createTime;
        private long modifyTime;
        private int deleteStatus;
        private int status;
        /**
         * Typed as LocalMissonBean's action class, so parsing fills objects of that class
         * directly.
         */
        private List<LocalMissonBean.TutorTaskActionsBean> tutorTaskActions;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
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

        public int getStatus() {
            return status;
        }

        public List<LocalMissonBean.TutorTaskActionsBean> getTutorTaskActions() {
            return tutorTaskActions;
        }
    }
}
