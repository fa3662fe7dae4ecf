package com.zallerix.vi.bean;

import java.util.List;

/**
 * The user's notices as user-message/getMessages.do answers them: {code, message, data: [notice]}.
 * type tells what the notice is about; comment holds its link (a code, an id, a JSON object or a URL).
 */
public class MessageSettingBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private String message;
        private String comment;
        private long createTime;

        public int getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public String getComment() {
            return comment;
        }

        public long getCreateTime() {
            return createTime;
        }

    }
}
