/*
 * Holds the user's custom actions. Unlike ActionListBean, it has no id or owner, gives
 * lastModifyTime as a long and deleteStatus as an int.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** Answer of the custom action list: the user's own actions. */
public class CustomActionBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A long here, where ActionListBean keeps the same field as a String.
         */
        private long lastModifyTime;
        private String name;
        private String rank;
        private int type;
        private int deleteStatus;

        public long getLastModifyTime() {
            return lastModifyTime;
        }

        public String getName() {
            return name;
        }

        public String getRank() {
            return rank;
        }

        public int getType() {
            return type;
        }

        public int getDeleteStatus() {
            return deleteStatus;
        }
    }
}
