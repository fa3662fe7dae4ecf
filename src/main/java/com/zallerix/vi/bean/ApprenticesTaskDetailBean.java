/*
 * Nests an assigned plan three levels deep: the plan's name and status, its list of actions, and
 * each action's list of items. Each action carries its task id, action id, name, type and unit.
 * Each item holds a weight, count, distance, during and hard value. Callers walk getData, then
 * getTutorTaskActions, then getTutorTaskItems, and any level absent from the answer is null.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** An assigned plan as its student sees it (tutor/getApprenticesTaskDetail.do); status 0 assigned, 1 received. */
public class ApprenticesTaskDetailBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private int status;
        private List<TutorTaskActionsBean> tutorTaskActions;

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public List<TutorTaskActionsBean> getTutorTaskActions() {
            return tutorTaskActions;
        }

        public static class TutorTaskActionsBean {
            private int taskId;
            /**
             * actionId is a long while taskId is an int; values read from the answer must fit
             * these widths.
             */
            private long actionId;
            private String actionName;
            private int actionType;
            private int unit;
            private List<TutorTaskItemsBean> tutorTaskItems;

            public int getTaskId() {
                return taskId;
            }

            public long getActionId() {
                return actionId;
            }

            public String getActionName() {
                return actionName;
            }

            public int getActionType() {
                return actionType;
            }

            public int getUnit() {
                return unit;
            }

            public List<TutorTaskItemsBean> getTutorTaskItems() {
                return tutorTaskItems;
            }

            public static class TutorTaskItemsBean {
                /**
                 * weight and distance are doubles; count, during and hard are ints. A value
                 * missing from the JSON stays 0, which reads the same as a real zero.
                 */
                private double weight;
                private int count;
                private double distance;
                private int during;
                private int hard;

                public double getWeight() {
                    return weight;
                }

                public int getCount() {
                    return count;
                }

                public double getDistance() {
                    return distance;
                }

                public int getDuring() {
                    return during;
                }

                public int getHard() {
                    return hard;
                }
            }
        }
    }
}
