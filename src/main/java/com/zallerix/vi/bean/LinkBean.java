package com.zallerix.vi.bean;

/** The card just received at a gym: {data: {id, name, advertisement3}}. */
public class LinkBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String advertisement3;

        public String getName() {
            return name;
        }

        public String getAdvertisement3() {
            return advertisement3;
        }
    }
}
