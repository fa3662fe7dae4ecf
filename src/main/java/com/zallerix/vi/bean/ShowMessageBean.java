package com.zallerix.vi.bean;

import java.util.List;

/**
 * Replies to and likes of the user's moments as show/getMyNotificationWithShowInfo.do answers
 * them: {code, message, data: [{showDto, showReplyDto}]}. showDto is the moment with the replying
 * or liking user's name and avatar and, for a reply, its text; the fields are named as in
 * FindShowBean so that a row converts to one.
 */
public class ShowMessageBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private ShowDtoBean showDto;
        private List<FindShowBean.showReplyDtoBean> showReplyDto;

        public ShowDtoBean getShowDto() {
            return showDto;
        }

        public static class ShowDtoBean {
            private int id;
            private long userId;
            private String avatar;
            private String nickname;
            private String description;
            private String imgUrl;
            private List<String> imgUrls;
            private String location;
            private String topicTitle;
            private int topicId;
            private int likeCount;
            private int isLike;
            private int replyCnt;
            private List<String> likeUsers;
            private String replyUserNickName;
            private String replyContent;
            private String replyUserAvatar;

            public String getReplyUserNickName() {
                return replyUserNickName;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public String getReplyUserAvatar() {
                return replyUserAvatar;
            }

        }
    }
}
