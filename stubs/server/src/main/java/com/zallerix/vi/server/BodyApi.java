package com.zallerix.vi.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** Body measurements: one record per user and day; the recorded days; the recent values by week, month or year. */
class BodyApi {
    /** the form fields the app sends, and the names the app's beans read them under */
    private static final String[][] FIELDS = {{"weight", "weight"}, {"fat", "fat"}, {"neck", "neck"},
            {"upperarm", "leftUpperarm"}, {"rightUpperarm", "rightUpperarm"}, {"chest", "chest"}, {"waist", "waist"},
            {"hip", "hip"}, {"thigh", "leftThigh"}, {"rightThigh", "rightThigh"}, {"calf", "calf"}, {"rightCalf", "rightCalf"}};
    private final StubServer server;
    /** record id to {id, userId, createTimeLong (seconds), and the twelve measurements} */
    final Map<Long, Map<String, Object>> records = new LinkedHashMap<>();

    BodyApi(StubServer server) {
        this.server = server;
    }

    static BodyApi register(StubServer server) {
        BodyApi api = new BodyApi(server);
        server.on("body/saveOrUpdateBody.do", api::saveOrUpdateBody);
        server.on("body/findBodyDetail.do", api::findBodyDetail);
        server.on("body/selectBodyRecordedDate.do", api::selectBodyRecordedDate);
        server.on("body/getRecentBodyInf.do", api::getRecentBodyInf);
        return api;
    }

    private static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static long seconds(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The user's record of that day, or null. */
    private Map<String, Object> onDay(long userId, LocalDate day) {
        for (Map<String, Object> r : records.values()) {
            if (r.get("userId").equals(userId) && day((Long) r.get("createTimeLong")).equals(day)) {
                return r;
            }
        }
        return null;
    }

    /** The user's latest value of a measurement on or after from and before until, 0 if none. */
    float latest(long userId, String field, LocalDate from, LocalDate until) {
        long best = Long.MIN_VALUE;
        float value = 0;
        for (Map<String, Object> r : records.values()) {
            long t = (Long) r.get("createTimeLong");
            if (r.get("userId").equals(userId) && !day(t).isBefore(from) && day(t).isBefore(until) && t > best) {
                best = t;
                value = (Float) r.get(field);
            }
        }
        return value;
    }

    /** Saves the day's measurements into the record given by localId, else the day's record, else a new one; answers {id}. */
    private Object saveOrUpdateBody(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        long time = req.needLong("createTimeLong");
        Map<String, Object> r = req.get("localId") == null ? onDay(userId, day(time)) : records.get(req.needLong("localId"));
        if (r == null || !r.get("userId").equals(userId)) {
            r = new LinkedHashMap<>();
            r.put("id", server.store.nextId());
            r.put("userId", userId);
        }
        Map<String, Object> values = new LinkedHashMap<>();
        for (String[] f : FIELDS) {
            String v = req.get(f[0]) == null ? "" : req.get(f[0]).trim();
            try {
                values.put(f[1], v.isEmpty() ? 0f : Float.parseFloat(v));
            } catch (NumberFormatException e) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "参数有误 " + f[0]);
            }
        }
        r.putAll(values);
        r.put("createTimeLong", time);
        records.put((Long) r.get("id"), r);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", r.get("id"));
        return answer;
    }

    /** [the record of the day of createTimeLong], or [null] when that day has none. */
    private Object findBodyDetail(StubServer.Req req) throws StubServer.ApiError {
        return Collections.singletonList(onDay(server.userId(req), day(req.needLong("createTimeLong"))));
    }

    /** The midnights (seconds) of the days the user recorded. */
    private Object selectBodyRecordedDate(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        TreeSet<Long> days = new TreeSet<>();
        for (Map<String, Object> r : records.values()) {
            if (r.get("userId").equals(userId)) {
                days.add(seconds(day((Long) r.get("createTimeLong"))));
            }
        }
        return new ArrayList<>(days);
    }

    /**
     * One entry per day of the week ("w", 7) or month ("m", the days of this month) up to
     * createDateLong's day, or per month of the year ("y", 12): newest first, each the latest
     * values in it, 0 where nothing was recorded.
     */
    private Object getRecentBodyInf(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        LocalDate today = day(req.needLong("createDateLong"));
        String period = req.need("period");
        boolean year = period.equals("y");
        int n = year ? 12 : period.equals("w") ? 7 : today.lengthOfMonth();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            LocalDate from = year ? today.withDayOfMonth(1).minusMonths(i) : today.minusDays(i);
            LocalDate until = year ? from.plusMonths(1) : from.plusDays(1);
            Map<String, Object> point = new LinkedHashMap<>();
            for (String[] f : FIELDS) {
                point.put(f[1], latest(userId, f[1], from, until));
            }
            list.add(point);
        }
        return list;
    }
}
