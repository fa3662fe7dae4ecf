/*
 * Holds a tutor's plan in three nested levels: the plan, its actions (TutorTaskActionsBean) and
 * each action's sets (TutorTaskItemsBean). Each level has its own id, create and modify times and
 * a delete status. Setters let the app build or edit a plan locally, save it and send the same
 * object to the server. Lists are stored as passed, and getters return them as they are, so
 * changing a list taken from a getter changes the plan itself.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** A tutor's plan as the app keeps it under "localMisson" + id and sends it to tutor/updateTutorTask.do. */
public class LocalMissonBean {
    /**
     * An int, unlike the long ids of the nested levels. The storage key is "localMisson" followed
     * by this id, so id 12 gives the key "localMisson12"; changing the id moves the plan to a new
     * key.
     */
    private int id;
    private String name;
    private int tutorId;
    /**
     * Nothing in the class updates modifyTime when a field changes, so code that edits a plan has
     * to set it explicitly.
     */
    private long createTime;
    private long modifyTime;
    private int deleteStatus;
    /**
     * Stays null until setTutorTaskActions is called, so adding an action to a freshly built plan
     * needs a list set first or it throws NullPointerException. The order of this list is the
     * order in which actions are stored and sent.
     */
    private List<TutorTaskActionsBean> tutorTaskActions;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTutorId() {
        return tutorId;
    }

    public void setTutorId(int tutorId) {
        this.tutorId = tutorId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public List<TutorTaskActionsBean> getTutorTaskActions() {
        return tutorTaskActions;
    }

    public void setTutorTaskActions(List<TutorTaskActionsBean> tutorTaskActions) {
        this.tutorTaskActions = tutorTaskActions;
    }

    /** One action of a plan, with the sets the tutor wrote for it. */
    public static class TutorTaskActionsBean {
        /**
         * This entry's own id, separate from actionId, which names the action it uses; two entries
         * of one plan can share an actionId while keeping different ids.
         */
        private long id;
        private long actionId;
        /**
         * Kept with the entry, so the plan can be shown without looking the action up by actionId.
         */
        private String actionName;
        private int actionType;
        private int unit;
        private String part;
        /**
         * Has only a setter and is not filled in when the entry is added to a plan's list, so the
         * caller has to set it.
         */
        private int taskId;
        private long createTime;
        private long modifyTime;
        private int deleteStatus;
        /**
         * Null until set, just like tutorTaskActions one level up, so it needs a list before items
         * can be added.
         */
        private List<TutorTaskItemsBean> tutorTaskItems;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getActionId() {
            return actionId;
        }

        public void setActionId(long actionId) {
            this.actionId = actionId;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        /**
         * part, taskId and deleteStatus have setters only in this class, so their values can be
         * written but not read back through it.
         */
        public void setPart(String part) {
            this.part = part;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setDeleteStatus(int deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public List<TutorTaskItemsBean> getTutorTaskItems() {
            return tutorTaskItems;
        }

        public void setTutorTaskItems(List<TutorTaskItemsBean> tutorTaskItems) {
            this.tutorTaskItems = tutorTaskItems;
        }

        /**
         * Holds count, distance, during and weight side by side. Any value not given stays 0 or
         * 0.0, so a real zero can't be told apart from an unset value.
         */
        public static class TutorTaskItemsBean {
            private long id;
            /**
             * Has only a setter and is not copied from the parent entry, so it keeps its default
             * of 0 unless set explicitly.
             */
            private long actionId;
            private int deleteStatus;
            private int count;
            private long createTime;
            /**
             * distance and weight are doubles, while count, during and hard are ints.
             */
            private double distance;
            private int during;
            private double weight;
            private int group;
            private long modifyTime;
            private int hard;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setActionId(long actionId) {
                this.actionId = actionId;
            }

            public void setDeleteStatus(int deleteStatus) {
                this.deleteStatus = deleteStatus;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public int getDuring() {
                return during;
            }

            public void setDuring(int during) {
                this.during = during;
            }

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            public void setGroup(int group) {
                this.group = group;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public int getHard() {
                return hard;
            }

            public void setHard(int hard) {
                this.hard = hard;
            }
        }
    }
}
