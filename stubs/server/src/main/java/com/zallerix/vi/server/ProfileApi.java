package com.zallerix.vi.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The own profile: the profile card, profile edits and feedback. */
public class ProfileApi {
    private final StubServer server;
    /** feedback as sent: {userId, feedback, userName, tel, images} */
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();

    ProfileApi(StubServer server) {
        this.server = server;
    }

    static ProfileApi register(StubServer server) {
        ProfileApi api = new ProfileApi(server);
        server.on("user/getUserCard.do", api::getUserCard);
        server.on("user/v2/updateUser.do", api::updateUser);
        server.on("feedback/v2/saveFeedBack.do", api::saveFeedBack);
        return api;
    }

    /** The profile fields of a new user record. */
    static void defaults(Map<String, Object> user) {
        user.put("uuid", String.valueOf(user.get("userId")));
        user.put("intro", "");
        user.put("address", "");
        user.put("age", 0);
        user.put("height", 0);
        user.put("weight", 0);
        user.put("rateFat", 0);
        user.put("named", false);
        user.put("rankStatus", 0);
        user.put("coach", new ArrayList<>());
        user.put("gym", new ArrayList<>());
    }

    private Map<String, Object> user(long id) throws StubServer.ApiError {
        Map<String, Object> user = server.users.users.get(id);
        if (user == null) {
            throw new StubServer.ApiError(404, "用户不存在");
        }
        return user;
    }

    /** A user's card: {user, coaches, gyms, photos}. */
    private Object getUserCard(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        Map<String, Object> user = user(req.needLong("userId"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", user);
        data.put("coaches", user.get("coach"));
        data.put("gyms", user.get("gym"));
        data.put("photos", server.shows.photosOf(((Number) user.get("userId")).longValue()));
        return data;
    }

    /**
     * Stores the posted profile of the signed-in user and answers {user}; a nickname that another
     * user holds is refused with {named: true}.
     */
    private Object updateUser(StubServer.Req req) throws StubServer.ApiError {
        Map<String, Object> user = user(server.userId(req));
        String nickname = req.get("nickname") == null ? "" : req.get("nickname");
        for (Map<String, Object> other : server.users.users.values()) {
            if (other != user && !nickname.trim().isEmpty() && nickname.equals(other.get("nickname"))) {
                Map<String, Object> named = new LinkedHashMap<>();
                named.put("named", true);
                return named;
            }
        }
        user.put("nickname", nickname);
        user.put("gender", number(req, "gender"));
        user.put("address", req.get("address") == null ? "" : req.get("address"));
        user.put("age", number(req, "age"));
        user.put("height", number(req, "height"));
        user.put("weight", number(req, "weight"));
        user.put("rateFat", number(req, "rateFat"));
        for (String list : new String[]{"gym", "coach"}) {
            if (req.get(list + "[0].name") != null) {
                List<Map<String, Object>> entries = new ArrayList<>();
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("name", req.get(list + "[0].name"));
                entry.put("createTime", number(req, list + "[0].createTime"));
                entries.add(entry);
                user.put(list, entries);
            }
        }
        List<String> avatar = req.files.get("avatarFile");
        if (avatar != null) {
            user.put("avatar", avatar.get(0));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", user);
        return data;
    }

    /** A whole number from a field; empty or missing is 0, a decimal is cut to its whole part. */
    private static long number(StubServer.Req req, String key) throws StubServer.ApiError {
        String v = req.get(key);
        if (v == null || v.trim().isEmpty()) {
            return 0;
        }
        try {
            return (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "参数有误 " + key);
        }
    }

    private Object saveFeedBack(StubServer.Req req) throws StubServer.ApiError {
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("userId", server.userId(req));
        feedback.put("feedback", req.need("feedback"));
        feedback.put("userName", req.get("userName"));
        feedback.put("tel", req.get("tel"));
        List<String> images = req.files.get("files");
        feedback.put("images", images == null ? new ArrayList<String>() : images);
        feedbacks.add(feedback);
        return null;
    }
}
