/*
 * Holds a gym's cards in two lists, one for cards still available and one for cards already
 * applied. Unlike most answer beans here, it has no code or message field.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** A gym's cards: {data: {unapplied: [cards I can still get], applied: [my cards for it]}}. */
public class GymDesBannerBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CardBean> unapplied;
        private List<CardBean> applied;

        public List<CardBean> getUnapplied() {
            return unapplied;
        }

        public List<CardBean> getApplied() {
            return applied;
        }

        /**
         * Both lists use the same CardBean type, so the only way to tell an applied card from an
         * unapplied one is which list it came from.
         */
        public static class CardBean {
            private String advertisement;
            private String advertisement2;

            public String getAdvertisement() {
                return advertisement;
            }

            public String getAdvertisement2() {
                return advertisement2;
            }
        }
    }
}
