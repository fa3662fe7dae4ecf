/*
 * Models the store answer as one data object holding two lists of the same store type, split by
 * whether a card applies. The types have only getters, so parsing fills them, and any absent key,
 * including either list, reads back as null.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** Discount stores: {data: {appliedGyms: [...], unappliedGyms: [...]}}, applied ones holding a card of mine. */
public class YHMDBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both lists share the store element type, so applied and unapplied entries differ only by
         * which list holds them; check each list for null before iterating.
         */
        private List<UnappliedGymsBean> appliedGyms;
        private List<UnappliedGymsBean> unappliedGyms;

        public List<UnappliedGymsBean> getAppliedGyms() {
            return appliedGyms;
        }

        public List<UnappliedGymsBean> getUnappliedGyms() {
            return unappliedGyms;
        }

        /** One store: a gym that takes the discount cards. */
        public static class UnappliedGymsBean {
            private int id;
            private String name;
            private String address;
            private String icon;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
