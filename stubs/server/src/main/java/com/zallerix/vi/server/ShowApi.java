package com.zallerix.vi.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Moments (show/*): publish with photos, the feed with replies, like, reply, delete; the
 * replies and likes a user's moments got; the app's notices to a user; topics (topic/*, from seed/topics.json) with their moments.
 */
class ShowApi {
    private final StubServer server;
    /** show id to the moment: id, userId, description, location, topicId, images (served URLs), createTime */
    private final Map<Long, Map<String, Object>> shows = new LinkedHashMap<>();
    /** show id to the ids of the users who like it, in liking order */
    private final Map<Long, LinkedHashSet<Long>> likes = new LinkedHashMap<>();
    /** reply id to the reply: id, showId, userId, toUserId, reply, createTime */
    private final Map<Long, Map<String, Object>> replies = new LinkedHashMap<>();
    /** likes as they happened, for the owners' messages: showId, userId, createTime */
    private final List<Map<String, Object>> likeLog = new ArrayList<>();
    /** the app's notices to users (user-message/getMessages.do): userId, type, message, comment, createTime */
    final List<Map<String, Object>> notices = new ArrayList<>();
    private final Seed seed;

    static class Topic {
        long id;
        String title;
        String description;
        String img;
        int audiance;
    }

    static class Seed {
        List<Topic> topics;
    }

    ShowApi(StubServer server) {
        this.server = server;
        seed = server.seed("topics.json", Seed.class);
    }

    static ShowApi register(StubServer server) {
        ShowApi api = new ShowApi(server);
        server.on("show/listWithReply.do", api::list);
        server.on("show/publish.do", api::publish);
        server.on("show/like.do", api::like);
        server.on("show/unLike.do", api::unLike);
        server.on("show/reply.do", api::reply);
        server.on("show/deleteReply.do", api::deleteReply);
        server.on("show/remove.do", api::remove);
        server.on("show/getMyNotificationWithShowInfo.do", api::notifications);
        server.on("show/myUnreadReply.do", api::unread);
        server.on("topic/getAllTopic.do", api::allTopics);
        server.on("topic/getContents.do", api::topicContents);
        server.on("user-message/getMessages.do", api::messages);
        return api;
    }

    /** The photos of a user's moments, newest first, as served URLs. */
    @SuppressWarnings("unchecked")
    List<String> photosOf(long userId) {
        List<String> photos = new ArrayList<>();
        for (Map<String, Object> show : newestFirst()) {
            if (((Long) show.get("userId")) == userId) {
                photos.addAll((List<String>) show.get("images"));
            }
        }
        return photos;
    }

    private Object list(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> show : newestFirst()) {
            data.add(item(show, me, "imgUrls"));
        }
        return data;
    }

    private Object publish(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        List<String> images = req.files.get("files");
        String description = req.get("description") == null ? "" : req.get("description");
        if ((images == null || images.isEmpty()) && description.trim().isEmpty()) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "内容不能为空");
        }
        long id = server.store.nextId();
        Map<String, Object> show = new LinkedHashMap<>();
        show.put("id", id);
        show.put("userId", me);
        show.put("description", description);
        show.put("location", req.get("location") == null ? "" : req.get("location"));
        show.put("topicId", req.get("topicId") == null ? 0L : req.needLong("topicId"));
        show.put("images", images == null ? new ArrayList<String>() : images);
        show.put("createTime", System.currentTimeMillis());
        shows.put(id, show);
        likes.put(id, new LinkedHashSet<Long>());
        return show(show, me);
    }

    private Object like(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        long showId = existing(req).longValue();
        if (likes.get(showId).add(me)) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("showId", showId);
            entry.put("userId", me);
            entry.put("createTime", System.currentTimeMillis());
            likeLog.add(entry);
        }
        return null;
    }

    private Object unLike(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        long showId = existing(req).longValue();
        likes.get(showId).remove(me);
        likeLog.removeIf(e -> e.get("showId").equals(showId) && e.get("userId").equals(me));
        return null;
    }

    private Object reply(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        long showId = existing(req).longValue();
        String text = req.need("reply");
        long id = server.store.nextId();
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("id", id);
        reply.put("showId", showId);
        reply.put("userId", me);
        reply.put("toUserId", req.get("toUserId") == null ? 0L : req.needLong("toUserId"));
        reply.put("reply", text);
        reply.put("createTime", System.currentTimeMillis());
        replies.put(id, reply);
        return replyDto(reply);
    }

    private Object deleteReply(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        Map<String, Object> reply = replies.get(req.needLong("showReplyId"));
        if (reply == null) {
            throw new StubServer.ApiError(404, "评论不存在");
        }
        if ((Long) reply.get("userId") != me) {
            throw new StubServer.ApiError(403, "只能删除自己的评论");
        }
        replies.remove(reply.get("id"));
        return null;
    }

    private Object remove(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        Long showId = existing(req);
        if ((Long) shows.get(showId).get("userId") != me) {
            throw new StubServer.ApiError(403, "只能删除自己的动态");
        }
        shows.remove(showId);
        likes.remove(showId);
        replies.values().removeIf(r -> r.get("showId").equals(showId));
        likeLog.removeIf(e -> e.get("showId").equals(showId));
        return null;
    }

    /** Others' replies to and likes of my moments, newest first; each with the moment and its replies. */
    private Object notifications(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> event : eventsFor(me, 0)) {
            Map<String, Object> show = shows.get((Long) event.get("showId"));
            Map<String, Object> item = item(show, me, "imgUrls");
            @SuppressWarnings("unchecked")
            Map<String, Object> dto = (Map<String, Object>) item.get("showDto");
            Map<String, Object> from = user((Long) event.get("userId"));
            dto.put("replyUserNickName", from.get("nickname"));
            dto.put("replyUserAvatar", from.get("avatar"));
            dto.put("replyContent", event.containsKey("reply") ? event.get("reply") : "");
            data.add(item);
        }
        return data;
    }

    /** How many replies and likes my moments got after lastModifyTime (seconds), and the newest one's time. */
    private Object unread(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        long since = req.get("lastModifyTime") == null ? 0 : req.needLong("lastModifyTime");
        List<Map<String, Object>> events = eventsFor(me, since);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", events.size());
        data.put("newLastModifyTime", events.isEmpty() ? since : (Long) events.get(0).get("createTime") / 1000);
        return data;
    }

    /**
     * Adds a notice for the user who should read it, of the type the app's 通知 page opens: 1 a
     * card claimed, 2 a student bound, 3 a student left, 4 a plan sent, 5 a plan completed.
     */
    void notice(long userId, int type, String message, Object comment) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("userId", userId);
        n.put("type", type);
        n.put("message", message);
        n.put("comment", comment.toString());
        n.put("createTime", System.currentTimeMillis());
        notices.add(n);
    }

    /** The signed-in user's notices, newest first. */
    private Object messages(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        List<Object> data = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            if (notices.get(i).get("userId").equals(me)) {
                data.add(notices.get(i));
            }
        }
        return data;
    }

    private Object allTopics(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        List<Object> data = new ArrayList<>();
        for (Topic t : seed.topics) {
            data.add(topic(t));
        }
        return data;
    }

    private Object topicContents(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        Topic t = topicById(req.needLong("id"));
        if (t == null) {
            throw new StubServer.ApiError(404, "话题不存在");
        }
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> show : newestFirst()) {
            if (show.get("topicId").equals(t.id)) {
                items.add(item(show, me, "img"));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("topic", topic(t));
        data.put("showDto", items);
        return data;
    }

    /** A topic as the app reads it; label counts the users who posted in it, reply its replies. */
    private Map<String, Object> topic(Topic t) {
        LinkedHashSet<Object> users = new LinkedHashSet<>();
        int replyCount = 0;
        for (Map<String, Object> show : shows.values()) {
            if (show.get("topicId").equals(t.id)) {
                users.add(show.get("userId"));
                replyCount += repliesOf((Long) show.get("id")).size();
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("title", t.title);
        m.put("description", t.description);
        m.put("img", server.saveImage(t.img));
        m.put("audiance", t.audiance);
        m.put("label", users.size());
        m.put("reply", replyCount);
        return m;
    }

    private Topic topicById(long id) {
        for (Topic t : seed.topics) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    /** {showDto, showReplyDto}; the image list goes under listName ("imgUrls" in the feed, "img" in a topic). */
    private Map<String, Object> item(Map<String, Object> show, long me, String listName) {
        Map<String, Object> dto = show(show, me);
        dto.put(listName, dto.remove("imgUrls"));
        List<Object> replyDtos = new ArrayList<>();
        for (Map<String, Object> r : repliesOf((Long) show.get("id"))) {
            replyDtos.add(replyDto(r));
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("showDto", dto);
        item.put("showReplyDto", replyDtos);
        return item;
    }

    /**
     * A moment as the app's showDto reads it. One photo is given whole in imgUrl with no imgUrls
     * (the app's one-photo layout); two or more are given as paths under the image URL in imgUrls.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> show(Map<String, Object> show, long me) {
        long id = (Long) show.get("id");
        List<String> images = (List<String>) show.get("images");
        List<String> paths = new ArrayList<>();
        if (images.size() > 1) {
            for (String url : images) {
                paths.add(url.substring(url.lastIndexOf('/') + 1));
            }
        }
        List<String> likeUsers = new ArrayList<>();
        for (Long u : likes.get(id)) {
            likeUsers.add(u + "@" + avatar(u));
        }
        Topic topic = topicById((Long) show.get("topicId"));
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("id", id);
        dto.put("userId", show.get("userId"));
        dto.put("nickname", user((Long) show.get("userId")).get("nickname"));
        dto.put("avatar", avatar((Long) show.get("userId")));
        dto.put("description", show.get("description"));
        dto.put("location", show.get("location"));
        dto.put("topicId", show.get("topicId"));
        dto.put("topicTitle", topic == null ? null : topic.title);
        dto.put("imgUrl", images.isEmpty() ? null : images.get(0));
        dto.put("imgUrls", paths);
        dto.put("likeUsers", likeUsers);
        dto.put("likeCount", likeUsers.size());
        dto.put("isLike", likes.get(id).contains(me) ? 1 : 0);
        dto.put("replyCnt", repliesOf(id).size());
        dto.put("createTime", show.get("createTime"));
        return dto;
    }

    private Map<String, Object> replyDto(Map<String, Object> reply) {
        Map<String, Object> from = user((Long) reply.get("userId"));
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("id", reply.get("id"));
        dto.put("showId", reply.get("showId"));
        dto.put("userId", reply.get("userId"));
        dto.put("nickName", from.get("nickname"));
        dto.put("avatar", from.get("avatar"));
        dto.put("reply", reply.get("reply"));
        long to = (Long) reply.get("toUserId");
        dto.put("toNickName", to == 0 ? null : user(to).get("nickname"));
        return dto;
    }

    private List<Map<String, Object>> repliesOf(long showId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : replies.values()) {
            if (r.get("showId").equals(showId)) {
                list.add(r);
            }
        }
        return list;
    }

    /** Others' replies and likes on my moments after a time in seconds, newest first. */
    private List<Map<String, Object>> eventsFor(long me, long sinceSeconds) {
        List<Map<String, Object>> events = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(replies.values());
        all.addAll(likeLog);
        for (Map<String, Object> e : all) {
            Map<String, Object> show = shows.get((Long) e.get("showId"));
            if ((Long) show.get("userId") == me && (Long) e.get("userId") != me
                    && (Long) e.get("createTime") / 1000 > sinceSeconds) {
                events.add(e);
            }
        }
        events.sort((a, b) -> Long.compare((Long) b.get("createTime"), (Long) a.get("createTime")));
        return events;
    }

    private List<Map<String, Object>> newestFirst() {
        List<Map<String, Object>> list = new ArrayList<>(shows.values());
        java.util.Collections.reverse(list);
        return list;
    }

    private Long existing(StubServer.Req req) throws StubServer.ApiError {
        long showId = req.needLong("showId");
        if (!shows.containsKey(showId)) {
            throw new StubServer.ApiError(404, "动态不存在");
        }
        return showId;
    }

    /** A user's avatar URL, or null when there is none (the app loads any non-null one). */
    private String avatar(long userId) {
        Object avatar = user(userId).get("avatar");
        return avatar == null || avatar.toString().isEmpty() ? null : avatar.toString();
    }

    private Map<String, Object> user(long id) {
        return server.users.users.get(id);
    }
}
