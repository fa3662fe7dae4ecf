/*
 * Holds one topic page: the topic's own fields and a list of its moments, each paired with its
 * replies. A reader takes getData(), then getTopic() for the header and getShowDto() for the rows.
 * Each row goes through getShowDto() again to reach the moment. The moment can be changed only in
 * its like state (isLike, likeCount, likeUsers), and the wrapper can have its moment swapped
 * through setShowDto. Every nested field stays null when not filled.
 */
package com.zallerix.vi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One topic with its moments as topic/getContents.do answers it: {code, message, data: {topic,
 * showDto: [{showDto, showReplyDto}]}}. A topic moment's image paths are in img.
 */
public class TopicDesBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The list field and its wrapper type share the name showDto with the field inside the
     * wrapper. So getData().getShowDto() returns wrappers, and each wrapper's getShowDto() returns
     * the moment.
     */
    public static class DataBean {
        private TopicBean topic;
        private List<ShowDtoBeanX> showDto;

        public TopicBean getTopic() {
            return topic;
        }

        public List<ShowDtoBeanX> getShowDto() {
            return showDto;
        }

        /**
         * Read-only topic header; img here is a single String, unlike the moment's img list.
         */
        public static class TopicBean {
            private int id;
            private String title;
            private String img;
            private int label;
            private int reply;
            private String description;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public int getLabel() {
                return label;
            }

            public int getReply() {
                return reply;
            }

            public String getDescription() {
                return description;
            }

        }

        /**
         * Pairs one moment with its replies; the reply type is FindShowBean.showReplyDtoBean, the
         * same one ShowMessageBean uses, so reply rows from both answers share one shape.
         */
        public static class ShowDtoBeanX {
            private ShowDtoBean showDto;
            private List<FindShowBean.showReplyDtoBean> showReplyDto;

            public ShowDtoBean getShowDto() {
                return showDto;
            }

            /**
             * Replaces the whole moment in this row; the replies list is left as it was.
             */
            public void setShowDto(ShowDtoBean showDto) {
                this.showDto = showDto;
            }

            public List<FindShowBean.showReplyDtoBean> getShowReplyDto() {
                return showReplyDto;
            }

            /**
             * The only type in this file that implements Serializable. As a static nested class it
             * holds no reference to an outer instance, so it can be serialized on its own. Its img
             * and likeUsers lists must also be serializable at runtime, or writing it throws
             * NotSerializableException.
             */
            public static class ShowDtoBean implements Serializable {
                private String address;
                private int age;
                private String avatar;
                /**
                 * createTime is a String here, not a number, so it is passed on as the text it
                 * arrived as.
                 */
                private String createTime;
                private String description;
                private int gender;
                private int height;
                private int id;
                private String imgUrl;
                private String intro;
                private int isLike;
                private int likeCount;
                private String location;
                private String nickname;
                private int replyCnt;
                private int showType;
                private long userId;
                private int width;
                private List<String> img;
                private List<String> likeUsers;
                private String topicTitle;
                private int topicId;

                public String getAddress() {
                    return address;
                }

                public int getAge() {
                    return age;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getDescription() {
                    return description;
                }

                public int getGender() {
                    return gender;
                }

                public int getHeight() {
                    return height;
                }

                public int getId() {
                    return id;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getIntro() {
                    return intro;
                }

                public int getIsLike() {
                    return isLike;
                }

                /**
                 * isLike, likeCount and likeUsers have separate setters and nothing here keeps
                 * them in step. A caller changing one, for example raising likeCount from 4 to 5,
                 * must set the others itself.
                 */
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

                public int getReplyCnt() {
                    return replyCnt;
                }

                public int getShowType() {
                    return showType;
                }

                public long getUserId() {
                    return userId;
                }

                public int getWidth() {
                    return width;
                }

                public List<String> getImg() {
                    return img;
                }

                public List<String> getLikeUsers() {
                    return likeUsers;
                }

                /**
                 * Replaces the list reference rather than editing the held list.
                 */
                public void setLikeUsers(List<String> likeUsers) {
                    this.likeUsers = likeUsers;
                }

                public String getTopicTitle() {
                    return topicTitle;
                }

                public int getTopicId() {
                    return topicId;
                }

            }
        }
    }
}
