/*
 * Nests one card two levels deep, so callers read getData().getCard(). The card gives its id,
 * name, description, two advertisement fields, expiry time and whether it has been used.
 */
package com.zallerix.vi.bean;

/** One of my cards: {data: {card: {id, name, description, advertisement2, advertisement3, expriedTime, used}}}. */
public class CardDesBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CardBean card;

        public CardBean getCard() {
            return card;
        }

        public static class CardBean {
            private int id;
            private String name;
            private String description;
            private String advertisement2;
            private String advertisement3;
            /** epoch milliseconds */
            private long expriedTime;
            /**
             * false both when the card is unused and when the field is absent from the answer.
             */
            private boolean used;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getAdvertisement2() {
                return advertisement2;
            }

            public String getAdvertisement3() {
                return advertisement3;
            }

            public long getExpriedTime() {
                return expriedTime;
            }

            public boolean isUsed() {
                return used;
            }
        }
    }
}
