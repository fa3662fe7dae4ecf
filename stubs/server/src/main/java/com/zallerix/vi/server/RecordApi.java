package com.zallerix.vi.server;

import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Training records: the preset actions (seed/records.json) and each user's custom actions, exercises
 * and their sets as the app uploads them, training days and their counts, and the weather by city
 * (the seed's small table).
 */
class RecordApi {
    static class Seed {
        List<SeedAction> actions;
        List<Map<String, String>> weather;
    }

    static class SeedAction {
        long id;
        String name;
        int type;
    }

    /** A custom action as the app uploads it. */
    static class ActionIn {
        String id;
        String name;
        String localId;
        String type;
    }

    /** An exercise as the app uploads it; localId is its id on both sides. */
    static class ExerciseIn {
        long localId;
        int actionType;
        int deleteStatus;
        int unit;
        long actionId;
        long createTime;
        String actionName;
        int assigned;
        int assignId;
        String taskName;
        String tutorName;
        int assignStatus;
        String experience;
    }

    /** A set as the app uploads it; localId is its id on both sides. */
    static class ItemIn {
        long localId;
        double weight;
        double distance;
        int count;
        int heartRate;
        int during;
        int deleteStatus;
        int status;
        long exerciseId;
        int taskId;
        int assignId;
        long taskActionId;
    }

    /** A training day as the app uploads it: date "yyyyMMdd". */
    static class DayIn {
        String date;
    }

    /** when the preset actions were last changed (ms) */
    private static final long PRESET_TIME = 1;
    private final StubServer server;
    private final Seed seed;
    /** custom action id to {id, userId, name, type, lastModifyTime} */
    final Map<Long, Map<String, Object>> customActions = new LinkedHashMap<>();
    /** user id to (exercise id to exercise, as the app reads it) */
    final Map<Long, Map<Long, Map<String, Object>>> exercises = new LinkedHashMap<>();
    /**
     * user id to ("exerciseId:set id" to set, as the app reads it); the app numbers sets by the
     * second they were saved in, so a set id alone is not unique
     */
    final Map<Long, Map<String, Map<String, Object>>> items = new LinkedHashMap<>();
    /** user id to training days "yyyyMMdd" */
    final Map<Long, TreeSet<String>> days = new LinkedHashMap<>();

    RecordApi(StubServer server) {
        this.server = server;
        seed = server.seed("records.json", Seed.class);
    }

    static RecordApi register(StubServer server) {
        RecordApi api = new RecordApi(server);
        server.on("action/getLastActions.do", api::getLastActions);
        server.on("action/saveAllAction.do", api::saveAllAction);
        server.on("action/getCustomizeAction.do", api::getCustomizeAction);
        server.on("action/getCommonUseAction.do", api::getCommonUseAction);
        server.on("exercise/saveAllExercise.do", api::saveAllExercise);
        server.on("exercise/saveAllExerciseItem.do", api::saveAllExerciseItem);
        server.on("exercise/getLastExercisesWithAssign.do", api::getLastExercises);
        server.on("exercise/getLastExerciseItems.do", api::getLastExerciseItems);
        server.on("user/saveUserTouchBulk.do", api::saveUserTouchBulk);
        server.on("punchin/getRecordsCount.do", api::getRecordsCount);
        server.on("punchin/getCurrentRecordsCount.do", api::getCurrentRecordsCount);
        server.on("weather/searchWeatherNow.do", api::searchWeatherNow);
        return api;
    }

    private static <T> List<T> page(List<T> rows, StubServer.Req req) throws StubServer.ApiError {
        int start = (int) Math.min(req.needLong("start"), rows.size());
        int end = (int) Math.min(start + req.needLong("limit"), rows.size());
        return new ArrayList<>(rows.subList(start, end));
    }

    /** The preset actions changed after lastSyncTime (ms), as {id, lastModifyTime, name, rank, type, userId "-1", deleteStatus "1"}. */
    private Object getLastActions(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        long since = req.needLong("lastSyncTime");
        List<Map<String, Object>> list = new ArrayList<>();
        for (SeedAction a : seed.actions) {
            if (PRESET_TIME > since) {
                list.add(action(a.id, "-1", a.name, a.type, PRESET_TIME));
            }
        }
        return page(list, req);
    }

    private static Map<String, Object> action(long id, String userId, String name, int type, long lastModifyTime) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("lastModifyTime", String.valueOf(lastModifyTime));
        m.put("name", name);
        m.put("rank", "0");
        m.put("type", type);
        m.put("userId", userId);
        m.put("deleteStatus", "1");
        return m;
    }

    /**
     * Saves custom actions: one whose id is a custom action of this user is renamed, any other is
     * created. Answers [{id, localId}] in the order sent.
     */
    private Object saveAllAction(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        List<ActionIn> in = server.gson.fromJson(req.need("actionJsonArray"), new TypeToken<List<ActionIn>>() { }.getType());
        List<Map<String, Object>> answer = new ArrayList<>();
        for (ActionIn a : in) {
            Map<String, Object> action = customActions.get(parseId(a.id));
            if (action == null || !action.get("userId").equals(userId)) {
                action = new LinkedHashMap<>();
                action.put("id", server.store.nextId());
                action.put("userId", userId);
                customActions.put((Long) action.get("id"), action);
            }
            action.put("name", a.name);
            action.put("type", Integer.parseInt(a.type));
            action.put("lastModifyTime", System.currentTimeMillis());
            Map<String, Object> saved = new LinkedHashMap<>();
            saved.put("id", action.get("id"));
            saved.put("localId", a.localId);
            answer.add(saved);
        }
        return answer;
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private List<Map<String, Object>> customOf(long userId) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> a : customActions.values()) {
            if (a.get("userId").equals(userId)) {
                mine.add(a);
            }
        }
        return mine;
    }

    /** The user's custom actions as {lastModifyTime, name, rank, type, deleteStatus 1}. */
    private Object getCustomizeAction(StubServer.Req req) throws StubServer.ApiError {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : customOf(server.userId(req))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("lastModifyTime", a.get("lastModifyTime"));
            m.put("name", a.get("name"));
            m.put("rank", "0");
            m.put("type", a.get("type"));
            m.put("deleteStatus", 1);
            list.add(m);
        }
        return list;
    }

    /** The user's custom actions with their ids, in the shape of the action list. */
    private Object getCommonUseAction(StubServer.Req req) throws StubServer.ApiError {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : customOf(server.userId(req))) {
            list.add(action((Long) a.get("id"), String.valueOf(a.get("userId")), (String) a.get("name"),
                    (Integer) a.get("type"), (Long) a.get("lastModifyTime")));
        }
        return list;
    }

    /** Stores exercises by their id, replacing an earlier upload of the same one. Answers the count stored. */
    private Object saveAllExercise(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        List<ExerciseIn> in = server.gson.fromJson(req.need("exerciseJsonArray"), new TypeToken<List<ExerciseIn>>() { }.getType());
        Map<Long, Map<String, Object>> mine = exercises.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        for (ExerciseIn e : in) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", e.localId);
            m.put("actionType", e.actionType);
            m.put("deleteStatus", e.deleteStatus);
            m.put("unit", e.unit);
            m.put("actionId", e.actionId);
            m.put("createTime", e.createTime);
            m.put("actionName", e.actionName);
            m.put("assigned", e.assigned == 1);
            m.put("assignId", e.assignId);
            m.put("taskName", e.taskName);
            m.put("tutorName", e.tutorName);
            m.put("assignStatus", e.assignStatus);
            m.put("experience", e.experience);
            mine.put(e.localId, m);
        }
        return in.size();
    }

    /** Stores sets by their id, replacing an earlier upload of the same one. Answers the count stored. */
    private Object saveAllExerciseItem(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        List<ItemIn> in = server.gson.fromJson(req.need("exerciseItemJsonArray"), new TypeToken<List<ItemIn>>() { }.getType());
        Map<String, Map<String, Object>> mine = items.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        for (ItemIn i : in) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i.localId);
            m.put("weight", i.weight);
            m.put("distance", i.distance);
            m.put("count", i.count);
            m.put("heartRate", i.heartRate);
            m.put("during", i.during);
            m.put("deleteStatus", i.deleteStatus);
            m.put("status", i.status);
            m.put("exerciseId", i.exerciseId);
            m.put("taskId", i.taskId);
            m.put("assignId", i.assignId);
            m.put("taskActionId", i.taskActionId);
            mine.put(i.exerciseId + ":" + i.localId, m);
        }
        return in.size();
    }

    private Object getLastExercises(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        return page(new ArrayList<>(exercises.getOrDefault(userId, new LinkedHashMap<>()).values()), req);
    }

    private Object getLastExerciseItems(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        return page(new ArrayList<>(items.getOrDefault(userId, new LinkedHashMap<>()).values()), req);
    }

    /** Adds the uploaded training days to the user's. */
    private Object saveUserTouchBulk(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        List<DayIn> in = server.gson.fromJson(req.need("touchJsonArray"), new TypeToken<List<DayIn>>() { }.getType());
        TreeSet<String> mine = days.computeIfAbsent(userId, k -> new TreeSet<>());
        for (DayIn d : in) {
            mine.add(d.date);
        }
        return mine.size();
    }

    /** The number of the user's training days. */
    private Object getRecordsCount(StubServer.Req req) throws StubServer.ApiError {
        return days.getOrDefault(server.userId(req), new TreeSet<>()).size();
    }

    /** The number of the user's training days in the current year. */
    private Object getCurrentRecordsCount(StubServer.Req req) throws StubServer.ApiError {
        String year = String.valueOf(LocalDate.now().getYear());
        int count = 0;
        for (String d : days.getOrDefault(server.userId(req), new TreeSet<>())) {
            if (d.startsWith(year)) {
                count++;
            }
        }
        return count;
    }

    /** The city's current weather {city, temperature, pm25}. */
    private Object searchWeatherNow(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        String city = req.need("name");
        for (Map<String, String> w : seed.weather) {
            if (city.startsWith(w.get("city"))) {
                return w;
            }
        }
        throw new StubServer.ApiError(404, "没有该城市的天气");
    }
}
