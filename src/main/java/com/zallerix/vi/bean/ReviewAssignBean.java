/*
 * Holds a review answer as a status code, a message and one data object. A reader goes
 * getData().getTask().getTutorTaskActions(), then each action's getActualTaskItems(), and every
 * level is a plain field that stays null when not filled. So each step needs its own null check
 * before the next call. Only getters exist, so the values are read-only to outside code.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** An assignment's plan beside the student's record (tutor/reviewAssign.do). */
public class ReviewAssignBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Wraps a single task; the extra level means getTask() can be null even when getData() is not.
     */
    public static class DataBean {
        private TaskBean task;

        public TaskBean getTask() {
            return task;
        }

        /**
         * The task's actions, in list order; nothing here sorts or filters them.
         */
        public static class TaskBean {
            private List<TutorTaskActionsBean> tutorTaskActions;

            public List<TutorTaskActionsBean> getTutorTaskActions() {
                return tutorTaskActions;
            }

            /**
             * One action with its name, type and unit, and the sets that were planned and recorded
             * for it.
             */
            public static class TutorTaskActionsBean {
                private String actionName;
                private int actionType;
                private int unit;
                /**
                 * Null if never filled; each element pairs planned and actual values for one set.
                 */
                private List<ActualTaskItemsBean> actualTaskItems;

                public String getActionName() {
                    return actionName;
                }

                public int getActionType() {
                    return actionType;
                }

                public int getUnit() {
                    return unit;
                }

                public List<ActualTaskItemsBean> getActualTaskItems() {
                    return actualTaskItems;
                }

                /** A planned set beside what the student recorded for it. */
                public static class ActualTaskItemsBean {
                    /**
                     * Planned and actual weight, hard, during and distance sit side by side under
                     * matching names; actualStatus and actualCunt have no planned field of the
                     * same stem.
                     */
                    private double weight;
                    private double actualWeight;
                    private int count;
                    private int actualCunt;
                    private int actualStatus;
                    private int hard;
                    private int actualHard;
                    private int during;
                    private int actualDuring;
                    /**
                     * Distance values are doubles like the weights, while counts, hard and during
                     * are ints that read as 0 when unset.
                     */
                    private double distance;
                    private double actualDistance;

                    public double getWeight() {
                        return weight;
                    }

                    public double getActualWeight() {
                        return actualWeight;
                    }

                    public int getCount() {
                        return count;
                    }

                    public int getActualCunt() {
                        return actualCunt;
                    }

                    public int getActualStatus() {
                        return actualStatus;
                    }

                    public int getHard() {
                        return hard;
                    }

                    public int getActualHard() {
                        return actualHard;
                    }

                    public int getDuring() {
                        return during;
                    }

                    public int getActualDuring() {
                        return actualDuring;
                    }

                    public double getDistance() {
                        return distance;
                    }

                    public double getActualDistance() {
                        return actualDistance;
                    }
                }
            }
        }
    }
}
