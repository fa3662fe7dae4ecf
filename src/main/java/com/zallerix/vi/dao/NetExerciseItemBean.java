/*
 * Receives the parsed exercise-item list, one DataBean per set under data, exposed through getters
 * only. The fields are filled directly when the answer is parsed, and any field that is absent
 * keeps its Java default.
 */
package com.zallerix.vi.dao;

import java.math.BigDecimal;
import java.util.List;

/** Answer of the exercise item list: the sets of the user's exercises as the server keeps them. */
public class NetExerciseItemBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A BigDecimal keeps the decimal weight exactly as sent and is null when absent, unlike
         * the double weight of ExerciseItem.
         */
        private BigDecimal weight;
        private double distance;
        /**
         * Boxed, so absent ids read as null rather than 0.
         */
        private Long id;
        private int count;
        private int heartRate;
        private int during;
        private int deleteStatus;
        private int status;
        private Long exerciseId;
        private int taskId;
        private int assignId;
        /**
         * A primitive long, so an absent value reads as 0 and never as null.
         */
        private long taskActionId;

        public BigDecimal getWeight() {
            return weight;
        }

        public double getDistance() {
            return distance;
        }

        public Long getId() {
            return id;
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

        public Long getExerciseId() {
            return exerciseId;
        }

        public int getTaskId() {
            return taskId;
        }

        public int getAssignId() {
            return assignId;
        }

        public long getTaskActionId() {
            return taskActionId;
        }
    }
}
