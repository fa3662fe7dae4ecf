/*
 * Holds an article's like count, whether the user liked it, and its list of replies. Each reply
 * gives the replier's id, avatar, nickname, text and timestamp.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** An article's likes and replies; lastModifyTime in epoch seconds. */
public class ArticleReplyListBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int likeCnt;
        /**
         * A String rather than a boolean, so callers compare text to learn whether the user liked
         * the article.
         */
        private String isLike;
        private List<SubscribeReplyBean> subscribeReply;

        public int getLikeCnt() {
            return likeCnt;
        }

        public String getIsLike() {
            return isLike;
        }

        public List<SubscribeReplyBean> getSubscribeReply() {
            return subscribeReply;
        }

        public static class SubscribeReplyBean {
            private int id;
            /**
             * A numeric user id here, unlike the String userId in ActionListBean.
             */
            private int userId;
            private String userAvatar;
            private String userNickName;
            private String reply;
            private long lastModifyTime;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public String getReply() {
                return reply;
            }

            public long getLastModifyTime() {
                return lastModifyTime;
            }
        }
    }
}
