package com.zallerix.vi.bean;

import java.util.List;

/** The body measurements of one day (body/findBodyDetail.do): [record], or [null] for none. */
public class DayBodyDimBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private float weight;
        private float fat;
        private float neck;
        private float leftUpperarm;
        private float rightUpperarm;
        private float chest;
        private float waist;
        private float hip;
        private float leftThigh;
        private float rightThigh;
        private float calf;
        private float rightCalf;

        public float getWeight() {
            return weight;
        }

        public float getFat() {
            return fat;
        }

        public float getNeck() {
            return neck;
        }

        public float getLeftUpperarm() {
            return leftUpperarm;
        }

        public float getRightUpperarm() {
            return rightUpperarm;
        }

        public float getChest() {
            return chest;
        }

        public float getWaist() {
            return waist;
        }

        public float getHip() {
            return hip;
        }

        public float getLeftThigh() {
            return leftThigh;
        }

        public float getRightThigh() {
            return rightThigh;
        }

        public float getCalf() {
            return calf;
        }

        public float getRightCalf() {
            return rightCalf;
        }
    }
}
