package com.zallerix.vi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * All topics as topic/getAllTopic.do answers them: {code, message, data: [topic]}; passed whole to
 * AllTopicActivity as a Serializable extra. audiance 0 is a hot topic, 1 a new one.
 */
public class TopicListBean implements Serializable {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String description;
        private String img;
        private int reply;
        private int audiance;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImg() {
            return img;
        }

        public int getReply() {
            return reply;
        }

        public int getAudiance() {
            return audiance;
        }

    }
}
