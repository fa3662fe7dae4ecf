package com.zallerix.vi.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The training diary: entries saved and listed per user. */
class DiaryApi {
    private final StubServer server;
    /** entry id to {id, userId, createTime (seconds), title, experience, deleted} */
    final Map<Long, Map<String, Object>> diaries = new LinkedHashMap<>();

    DiaryApi(StubServer server) {
        this.server = server;
    }

    static DiaryApi register(StubServer server) {
        DiaryApi api = new DiaryApi(server);
        server.on("experience/saveExperience.do", api::saveExperience);
        server.on("experience/getLastExperience.do", api::getLastExperience);
        return api;
    }

    /** Saves a new entry, or the user's entry with the given id; answers {id}. createTime comes in ms. */
    private Object saveExperience(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        Map<String, Object> diary = req.get("id") == null ? null : diaries.get(req.needLong("id"));
        if (diary == null || !diary.get("userId").equals(userId)) {
            long id = server.store.nextId();
            diary = new LinkedHashMap<>();
            diary.put("id", id);
            diary.put("userId", userId);
            diary.put("deleted", 0);
            diaries.put(id, diary);
        }
        diary.put("createTime", req.needLong("createTime") / 1000);
        diary.put("title", req.get("title"));
        diary.put("experience", req.need("experience"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", diary.get("id"));
        return answer;
    }

    /** The user's entries, oldest first, from start, at most limit. */
    private Object getLastExperience(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> d : diaries.values()) {
            if (d.get("userId").equals(userId)) {
                mine.add(d);
            }
        }
        int start = (int) Math.min(req.needLong("start"), mine.size());
        int end = (int) Math.min(start + req.needLong("limit"), mine.size());
        return mine.subList(start, end);
    }
}
