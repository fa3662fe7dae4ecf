package com.zallerix.vi.server;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The community: categories and articles, which an operator made (seed/discover.json), and the users'
 * likes and replies on articles.
 */
class SubscribeApi {
    static class Seed {
        List<Type> communityTypes;
        List<Article> articles;
    }

    static class Type {
        int id;
        String name;
    }

    static class Article {
        int id;
        int typeId;
        String title;
        String img;
        String content;
    }

    static class Reply {
        int id;
        int sid;
        long userId;
        String reply;
        long lastModifyTime;
    }

    private final StubServer server;
    private final Seed seed;
    /** article id to the ids of the users who like it */
    final Map<Integer, Set<Long>> likes = new LinkedHashMap<>();
    final List<Reply> replies = new ArrayList<>();

    SubscribeApi(StubServer server) {
        this.server = server;
        seed = server.seed("discover.json", Seed.class);
    }

    static SubscribeApi register(StubServer server) {
        SubscribeApi api = new SubscribeApi(server);
        server.on("subscribe/selectCommunityType.do", api::types);
        server.on("subscribe/selectCommunity.do", api::articles);
        server.on("subscribe/selectSubscribeReplyLike.do", api::replyLike);
        server.on("subscribe/insertSubscribeLike.do", req -> GymApi.like(api.likes, api.article(req).id, server.userId(req)));
        server.on("subscribe/insertSubscribeReply.do", api::addReply);
        server.on("subscribe/deleteSubscribeReply.do", api::deleteReply);
        return api;
    }

    private Object types(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        return seed.communityTypes;
    }

    /** A category's articles: [{id, title, url, img}]; the url is the page itself, as a data: URL. */
    private Object articles(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        long typeId = req.needLong("typeId");
        List<Object> list = new ArrayList<>();
        for (Article a : seed.articles) {
            if (a.typeId == typeId) {
                list.add(GymApi.row("id", a.id, "title", a.title, "url", page(a), "img", a.img));
            }
        }
        return list;
    }

    /** {likeCnt, isLike, subscribeReply: the replies, oldest first, with each replier's name and avatar}. */
    private Object replyLike(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        int sid = article(req).id;
        List<Object> list = new ArrayList<>();
        for (Reply r : replies) {
            if (r.sid == sid) {
                Map<String, Object> user = server.users.users.get(r.userId);
                list.add(GymApi.row("id", r.id, "userId", r.userId, "userAvatar", user.get("avatar"),
                        "userNickName", user.get("nickname"), "reply", r.reply, "lastModifyTime", r.lastModifyTime));
            }
        }
        return GymApi.row("likeCnt", GymApi.count(likes, sid),
                "isLike", "" + likes.getOrDefault(sid, new HashSet<>()).contains(userId), "subscribeReply", list);
    }

    private Object addReply(StubServer.Req req) throws StubServer.ApiError {
        Reply r = new Reply();
        r.userId = server.userId(req);
        r.sid = article(req).id;
        r.reply = req.need("reply");
        r.id = (int) server.store.nextId();
        r.lastModifyTime = System.currentTimeMillis() / 1000;
        replies.add(r);
        return null;
    }

    /** Deletes a reply of the signed-in user's own. */
    private Object deleteReply(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        long id = req.needLong("replyId");
        for (Reply r : replies) {
            if (r.id == id) {
                if (r.userId != userId) {
                    throw new StubServer.ApiError(403, "只能删除自己的评论");
                }
                replies.remove(r);
                return null;
            }
        }
        throw new StubServer.ApiError(404, "评论不存在");
    }

    private Article article(StubServer.Req req) throws StubServer.ApiError {
        long id = req.needLong("sid");
        for (Article a : seed.articles) {
            if (a.id == id) {
                return a;
            }
        }
        throw new StubServer.ApiError(404, "文章不存在");
    }

    private static String page(Article a) {
        try {
            return "data:text/html;charset=utf-8," + URLEncoder.encode("<h3>" + a.title + "</h3><p>" + a.content + "</p>", "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
