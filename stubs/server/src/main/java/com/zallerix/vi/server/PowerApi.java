package com.zallerix.vi.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Strength change: the best weight of each recorded action of a body part per training day, read
 * from the training records the app saved.
 */
class PowerApi {
    private final StubServer server;

    PowerApi(StubServer server) {
        this.server = server;
    }

    static PowerApi register(StubServer server) {
        PowerApi api = new PowerApi(server);
        server.on("exercise/selectMaxExerciseById.do", api::selectMaxExerciseById);
        return api;
    }

    /** One set as recorded: its exercise (action name, body part, day) and its weight in kg. */
    private static class Set {
        String action;
        /** the exercise's actionType: the body part, 1-based as the app's DataProvider.summaries */
        int body;
        LocalDate day;
        double kg;
    }

    /** The user's sets, from the exercises and sets the app uploaded (RecordApi). */
    private List<Set> sets(long userId) {
        Map<Long, Map<String, Object>> exercises = server.records.exercises.getOrDefault(userId, new LinkedHashMap<>());
        List<Set> sets = new ArrayList<>();
        for (Map<String, Object> item : server.records.items.getOrDefault(userId, new LinkedHashMap<>()).values()) {
            Map<String, Object> ex = exercises.get((Long) item.get("exerciseId"));
            if (ex == null) {
                continue;
            }
            long time = (Long) ex.get("createTime");
            Set s = new Set();
            s.action = (String) ex.get("actionName");
            s.body = (Integer) ex.get("actionType");
            s.day = Instant.ofEpochSecond(time < 9999999999L ? time : time / 1000).atZone(ZoneId.systemDefault()).toLocalDate();
            // unit 0 is kg, any other lb
            s.kg = (Double) item.get("weight") * ((Integer) ex.get("unit") == 0 ? 1 : 0.4536);
            sets.add(s);
        }
        return sets;
    }

    /** The number of days with training records from the given day on. */
    int trainDays(long userId, LocalDate from) {
        TreeSet<LocalDate> days = new TreeSet<>();
        for (Set s : sets(userId)) {
            if (!s.day.isBefore(from)) {
                days.add(s.day);
            }
        }
        return days.size();
    }

    /** The best weight (kg) recorded for an action from the given day on, 0 if none. */
    double best(long userId, String action, LocalDate from) {
        double best = 0;
        for (Set s : sets(userId)) {
            if (s.action.equals(action) && !s.day.isBefore(from)) {
                best = Math.max(best, s.kg);
            }
        }
        return best;
    }

    /**
     * For the body part "body": seven of its training days, the newest seven moved by startIndex
     * (negative goes back), and for each action done on them its best weight per day:
     * [{name, value: [{time (seconds), weight}]}].
     */
    private Object selectMaxExerciseById(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        int body = (int) req.needLong("body");
        TreeMap<String, TreeMap<LocalDate, Double>> best = new TreeMap<>();
        TreeSet<LocalDate> days = new TreeSet<>();
        List<Set> sets = sets(userId);
        for (Set s : sets) {
            if (s.body == body) {
                days.add(s.day);
            }
        }
        List<LocalDate> all = new ArrayList<>(days);
        int end = Math.max(0, Math.min(all.size(), all.size() + (int) req.needLong("startIndex")));
        List<LocalDate> window = all.subList(Math.max(0, end - 7), end);
        for (Set s : sets) {
            if (s.body == body && window.contains(s.day)) {
                best.computeIfAbsent(s.action, k -> new TreeMap<>()).merge(s.day, s.kg, Math::max);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, TreeMap<LocalDate, Double>> a : best.entrySet()) {
            List<Map<String, Object>> value = new ArrayList<>();
            for (Map.Entry<LocalDate, Double> d : a.getValue().entrySet()) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("time", d.getKey().atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
                v.put("weight", d.getValue());
                value.add(v);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", a.getKey());
            item.put("value", value);
            list.add(item);
        }
        return list;
    }
}
