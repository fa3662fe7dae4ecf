/*
 * Holds diary entries as a list, each with an id, a creation time, a title, the text and a deleted
 * flag. Only data and the entry fields have getters, so code and message can't be read from
 * outside the class.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** The diary entries as experience/getLastExperience.do answers them; createTime in seconds. */
public class DiaryListBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        /**
         * Seconds, not milliseconds: multiply by 1000 before passing it to java.util.Date or other
         * millisecond APIs, e.g. 1000 becomes 1000000.
         */
        private long createTime;
        private String title;
        private String experience;
        private int deleted;

        public long getId() {
            return id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getExperience() {
            return experience;
        }

        public int getDeleted() {
            return deleted;
        }
    }
}
