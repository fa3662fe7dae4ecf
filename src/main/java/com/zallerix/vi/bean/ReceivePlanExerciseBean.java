/*
 * Holds a received plan's answer as a status code, a message and a list of exercises. Each
 * exercise carries its action's id, name, type and unit and its own list of items, so a reader
 * walks getData(), then each exercise's getExerciseItems(). Only getters are declared, so code
 * outside these classes can read the values but not change them.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** The exercises a received plan made for its student (tutor/receiveAssign.do), with their items. */
public class ReceivePlanExerciseBean {
    private int code;
    private String message;
    /**
     * Left null when the answer has no list, so a caller must check before iterating; an empty
     * list simply yields no exercises.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One exercise of the plan; its items hang below it in exerciseItems rather than in a flat
     * list beside it.
     */
    public static class DataBean {
        private long id;
        private long actionId;
        private String actionName;
        private int actionType;
        private int unit;
        private int deleteStatus;
        /**
         * A boolean field defaults to false, so an exercise whose value is never set reads as not
         * assigned.
         */
        private boolean assigned;
        /**
         * Null unless filled, like the outer list; each element is one ExerciseItemsBean.
         */
        private List<ExerciseItemsBean> exerciseItems;

        public long getId() {
            return id;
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

        public int getDeleteStatus() {
            return deleteStatus;
        }

        public boolean isAssigned() {
            return assigned;
        }

        public List<ExerciseItemsBean> getExerciseItems() {
            return exerciseItems;
        }

        /**
         * One item of an exercise: weight and distance as doubles, and count, heartRate, during,
         * deleteStatus and status as ints that read as 0 when never set.
         */
        public static class ExerciseItemsBean {
            private long id;
            private double weight;
            private double distance;
            private int count;
            private int heartRate;
            private int during;
            private int deleteStatus;
            private int status;
            /**
             * Holds an exercise id as a long, the same width as the exercise's own id.
             */
            private long exerciseId;

            public long getId() {
                return id;
            }

            public double getWeight() {
                return weight;
            }

            public double getDistance() {
                return distance;
            }

            public int getCount() {
                return count;
            }

            public int getHeartRate() {
                return heartRate;
            }

            public int getDuring() {
                return during;
            }

            public int getDeleteStatus() {
                return deleteStatus;
            }

            public int getStatus() {
                return status;
            }

            public long getExerciseId() {
                return exerciseId;
            }
        }
    }
}
