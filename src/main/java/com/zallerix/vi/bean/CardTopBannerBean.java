package com.zallerix.vi.bean;

/** The recommended card above the discount stores: {data: {id, name, advertisement}}. */
public class CardTopBannerBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String advertisement;

        public int getId() {
            return id;
        }

        public String getAdvertisement() {
            return advertisement;
        }
    }
}
