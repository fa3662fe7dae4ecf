package com.zallerix.vi.bean;

import java.util.List;

/**
 * The small targets as objective/getMyObjective.do answers them: one item a group, with the days
 * left (interval), the share done (completeness, 0 to 1) and one detail per objective of the group.
 */
public class TargetListBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long groupId;
        private String objectiveType;
        private String color;
        private int interval;
        private double completeness;
        private List<DetailsBean> details;

        public long getGroupId() {
            return groupId;
        }

        public String getObjectiveType() {
            return objectiveType;
        }

        public String getColor() {
            return color;
        }

        public int getInterval() {
            return interval;
        }

        public double getCompleteness() {
            return completeness;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }
    }

    public static class DetailsBean {
        private String objectiveName;
        private String objectiveValue;
        private String currentValue;

        public String getObjectiveName() {
            return objectiveName;
        }

        public String getObjectiveValue() {
            return objectiveValue;
        }

        public String getCurrentValue() {
            return currentValue;
        }
    }
}
