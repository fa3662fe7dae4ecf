/*
 * Lists the coaches of one gym, each with its own id, the gymId it belongs to, a name and an
 * avatar. Only getters exist.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** A gym's coaches. */
public class GymAcoachBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int gymId;
        private String name;
        private String avatar;

        public int getId() {
            return id;
        }

        public int getGymId() {
            return gymId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
