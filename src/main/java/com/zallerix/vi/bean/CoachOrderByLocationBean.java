/*
 * Holds four coach lists under data, one full list and three by distance from the gym, all of one
 * element type, AllcoachBean. Each entry gives a coach's id, name and avatar, the gym's id and
 * name, and a distance.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** Coaches nearest first (by their gym) from the posted position: all of them and those within 1, 3 and 5 km. */
public class CoachOrderByLocationBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AllcoachBean> allcoach;
        /**
         * Each list is parsed on its own, so a coach present in several lists becomes separate
         * objects.
         */
        private List<AllcoachBean> lessthan1kmgym;
        private List<AllcoachBean> lessthan3kmgym;
        private List<AllcoachBean> lessthan5kmgym;

        public List<AllcoachBean> getAllcoach() {
            return allcoach;
        }

        public List<AllcoachBean> getLessthan1kmgym() {
            return lessthan1kmgym;
        }

        public List<AllcoachBean> getLessthan3kmgym() {
            return lessthan3kmgym;
        }

        public List<AllcoachBean> getLessthan5kmgym() {
            return lessthan5kmgym;
        }

        public static class AllcoachBean {
            private int id;
            private String name;
            private String avatar;
            private int gymId;
            private String gymName;
            /**
             * A double with no unit set here.
             */
            private double distance;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getGymId() {
                return gymId;
            }

            public String getGymName() {
                return gymName;
            }

            public double getDistance() {
                return distance;
            }
        }
    }
}
