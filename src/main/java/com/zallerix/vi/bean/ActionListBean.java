/*
 * Holds the action list answer; only data is exposed. Each DataBean gives an action's id, name,
 * rank, type, owner and delete flag through getters only. With no setters, the fields can only be
 * filled by reflection, as a JSON parser fills them.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** Answer of the action lists: the actions, as the server keeps them. */
public class ActionListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is a long while userId is a String, so the two cannot be compared directly.
         */
        private long id;
        private String lastModifyTime;
        private String name;
        private String rank;
        private int type;
        private String userId;
        /**
         * A String here, whereas CustomActionBean keeps deleteStatus as an int.
         */
        private String deleteStatus;

        public long getId() {
            return id;
        }

        public String getLastModifyTime() {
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

        public String getUserId() {
            return userId;
        }

        public String getDeleteStatus() {
            return deleteStatus;
        }
    }
}
