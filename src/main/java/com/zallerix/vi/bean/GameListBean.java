/*
 * Lists competitions, each with an id, a name, a banner, a start and an end time, and a status.
 * Every field is read-only from outside, since only getters exist.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** All competitions; times in epoch milliseconds, status 0 while running. */
public class GameListBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String banner;
        /**
         * Milliseconds since the epoch, so it can go straight into new Date(startTime); divide by
         * 1000 to compare it with the second-based times in DiaryListBean.
         */
        private long startTime;
        private long endTime;
        /**
         * Only the value 0 has a meaning stated here; any other value just means not running.
         */
        private int status;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
