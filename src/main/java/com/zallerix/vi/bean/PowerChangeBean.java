/*
 * Holds one DataBean for each action, named by name, with a series of ValueBean points, one per
 * training day. Each point pairs a day with a weight. Only weight can be changed after the data
 * arrives.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** Strength change (exercise/selectMaxExerciseById.do): per action, its best weight on each training day. */
public class PowerChangeBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<ValueBean> value;

        public String getName() {
            return name;
        }

        public List<ValueBean> getValue() {
            return value;
        }
    }

    public static class ValueBean {
        /** the day, in seconds */
        private long time;
        private double weight;

        public long getTime() {
            return time;
        }

        public double getWeight() {
            return weight;
        }

        /**
         * The only setter in this class, so a point's weight can be overwritten in place while its
         * day stays fixed.
         */
        public void setWeight(double weight) {
            this.weight = weight;
        }
    }
}
