/*
 * Lists a tutor's students, each with an id, a nickname, an icon, an alias and height, weight and
 * fat figures. MyTeacherBean extends this class with no changes, so the tutors list uses the same
 * DataBean.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** The students of a tutor (tutor/getApprentices.do). */
public class MyStudentBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One person of the relation, with the alias the other side gave them. */
    public static class DataBean {
        private int id;
        private String nickname;
        private String icon;
        private String alias;
        /**
         * heigh, weight and fat are doubles and stay 0.0 when missing.
         */
        private double heigh;
        private double weight;
        private double fat;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIcon() {
            return icon;
        }

        public String getAlias() {
            return alias;
        }

        public double getHeigh() {
            return heigh;
        }

        public double getWeight() {
            return weight;
        }

        public double getFat() {
            return fat;
        }

        /**
         * Only id, nickname and icon have setters, so an entry can be built locally from those
         * three; alias then stays null and the body figures stay 0.0.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
