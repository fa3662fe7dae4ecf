package com.zallerix.vi.bean;

import java.util.List;

/** Answer of saving custom actions: for each, the server's id and the local id it was sent with. */
public class saveActionBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String localId;

        public long getId() {
            return id;
        }

        public String getLocalId() {
            return localId;
        }
    }
}
