/*
 * Groups gyms by distance into four lists that all share the AllgymBean type. Going by the class
 * comment, the lists overlap: each shorter one is part of every longer one.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** Gyms nearest first from the posted position: all of them and those within 1, 3 and 5 km. */
public class GymOrderByLocationBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A gym 0.8 km away shows up in allgym, lessthan1kmgym, lessthan3kmgym and lessthan5kmgym
         * alike, so merging the lists repeats it.
         */
        private List<AllgymBean> allgym;
        private List<AllgymBean> lessthan1kmgym;
        private List<AllgymBean> lessthan3kmgym;
        private List<AllgymBean> lessthan5kmgym;

        public List<AllgymBean> getAllgym() {
            return allgym;
        }

        public List<AllgymBean> getLessthan1kmgym() {
            return lessthan1kmgym;
        }

        public List<AllgymBean> getLessthan3kmgym() {
            return lessthan3kmgym;
        }

        public List<AllgymBean> getLessthan5kmgym() {
            return lessthan5kmgym;
        }

        public static class AllgymBean {
            private int id;
            private String name;
            private String avatar;
            private String address;
            /**
             * The distance from the posted position; within each list the gyms are ordered by it,
             * nearest first.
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

            public String getAddress() {
                return address;
            }

            public double getDistance() {
                return distance;
            }
        }
    }
}
