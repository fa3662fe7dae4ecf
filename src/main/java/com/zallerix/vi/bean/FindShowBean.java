/*
 * Models a feed of moments in which each DataBean pairs one ShowDtoBean with the list of its
 * replies. ShowDtoBean's like, reply-count, like-user and nickname fields have setters, as do the
 * two DataBean fields, so a screen can change a moment in place after a like or a reply and pass
 * the same object on. Every other ShowDtoBean field is set only through the full constructor.
 * DataBean, ShowDtoBean and showReplyDtoBean all implement Serializable, which Java serialization
 * needs for every object a DataBean reaches, including the list objects behind showReplyDto,
 * imgUrls and likeUsers.
 */
package com.zallerix.vi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The moments feed as show/listWithReply.do answers it: {code, message, data: [{showDto, showReplyDto}]}.
 * A DataBean travels between screens as a Serializable extra.
 */
public class FindShowBean {
    private int code;
    private String message;
    /**
     * Nothing in this class assigns it, so it stays null unless the answer sets it; check for null
     * before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding or
     * removing a field changes it, and a copy serialized before that change can no longer be read
     * back.
     */
    public static class DataBean implements Serializable {
        private ShowDtoBean showDto;
        /**
         * Holds the replies of the moment in showDto; setShowReplyDto swaps in a whole new list
         * rather than adding to the old one.
         */
        private List<showReplyDtoBean> showReplyDto;

        public ShowDtoBean getShowDto() {
            return showDto;
        }

        public void setShowDto(ShowDtoBean showDto) {
            this.showDto = showDto;
        }

        public List<showReplyDtoBean> getShowReplyDto() {
            return showReplyDto;
        }

        public void setShowReplyDto(List<showReplyDtoBean> showReplyDto) {
            this.showReplyDto = showReplyDto;
        }

        /** One moment; likeUsers holds "userId@avatar" entries, imgUrls paths under IMG_URL. */
        public static class ShowDtoBean implements Serializable {
            private String address;
            private int age;
            private String avatar;
            /**
             * A String here, unlike the numeric times in the other beans, so it has to be parsed
             * before it can be compared or used as a number.
             */
            private String createTime;
            private String description;
            private int gender;
            private int height;
            private int id;
            private String imgUrl;
            private String intro;
            /**
             * An int flag rather than a boolean; like likeCount it has a setter, so both can be
             * updated together in place after the user likes or unlikes.
             */
            private int isLike;
            private int likeCount;
            private String location;
            private String nickname;
            private int replyCnt;
            private int showType;
            private long userId;
            private int width;
            /**
             * A separate field from imgUrl, and nothing in this class keeps the two consistent.
             */
            private List<String> imgUrls;
            private List<String> likeUsers;
            private String topicTitle;
            private int topicId;

            public String getAvatar() {
                return avatar;
            }

            public String getDescription() {
                return description;
            }

            public int getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public String getLocation() {
                return location;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getReplyCnt() {
                return replyCnt;
            }

            public void setReplyCnt(int replyCnt) {
                this.replyCnt = replyCnt;
            }

            public long getUserId() {
                return userId;
            }

            public List<String> getImgUrls() {
                return imgUrls;
            }

            public List<String> getLikeUsers() {
                return likeUsers;
            }

            public void setLikeUsers(List<String> likeUsers) {
                this.likeUsers = likeUsers;
            }

            public String getTopicTitle() {
                return topicTitle;
            }

            public int getTopicId() {
                return topicId;
            }


            /**
             * Leaves every field at its default value: null for strings and lists, 0 for numbers.
             */
            public ShowDtoBean() {
            }

            /**
             * Sets all twenty-two fields, in the order they are declared. Because many
             * neighbouring parameters share the types int or String, two swapped arguments still
             * compile, so match each argument by its position. The two lists are stored as passed,
             * so later changes to the caller's lists show up here.
             */
            public ShowDtoBean(String address, int age, String avatar, String createTime, String description, int gender, int height, int id, String imgUrl, String intro, int isLike, int likeCount, String location, String nickname, int replyCnt, int showType, long userId, int width, List<String> imgUrls, List<String> likeUsers, String topicTitle, int topicId) {
                this.address = address;
                this.age = age;
                this.avatar = avatar;
                this.createTime = createTime;
                this.description = description;
                this.gender = gender;
                this.height = height;
                this.id = id;
                this.imgUrl = imgUrl;
                this.intro = intro;
                this.isLike = isLike;
                this.likeCount = likeCount;
                this.location = location;
                this.nickname = nickname;
                this.replyCnt = replyCnt;
                this.showType = showType;
                this.userId = userId;
                this.width = width;
                this.imgUrls = imgUrls;
                this.likeUsers = likeUsers;
                this.topicTitle = topicTitle;
                this.topicId = topicId;
            }
        }
    }

    /** One reply to a moment; toNickName is set when it answers another user. */
    public static class showReplyDtoBean implements Serializable {
        private int id;
        private long userId;
        private String nickName;
        private String avatar;
        private String reply;
        private String toNickName;
        /**
         * Has only a setter; this class gives no way to read it back.
         */
        private int showId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getToNickName() {
            return toNickName;
        }

        public void setToNickName(String toNickName) {
            this.toNickName = toNickName;
        }

        public void setShowId(int showId) {
            this.showId = showId;
        }
    }
}
