package com.zallerix.vi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Small targets: a group of objectives (weight, training days, or up to four strength lifts) over
 * 30/60/90 days, with the days left and how much of it is done, from the stored body data and
 * training records.
 */
class TargetApi {
    /** objectiveId - 1 to its name; 5 and 7 are in pounds */
    private static final String[] NAMES = {"体重", "训练天数", "引体向上", "平板杠铃卧推", "平板杠铃卧推", "杠铃颈后蹲", "杠铃颈后蹲", "仰卧卷腹"};
    private final StubServer server;
    /** group id to {groupId, userId, type, color, isIncrease, periodDay, created (LocalDate), objectives [{objectiveId, objectiveValue}]} */
    final Map<Long, Map<String, Object>> groups = new LinkedHashMap<>();

    TargetApi(StubServer server) {
        this.server = server;
    }

    static TargetApi register(StubServer server) {
        TargetApi api = new TargetApi(server);
        server.on("objective/insertUserObjectiveCoupon.do", api::create);
        server.on("objective/getMyObjective.do", api::list);
        server.on("objective/deleteUserObjective.do", api::delete);
        return api;
    }

    private static String type(String objectiveId) {
        return objectiveId.equals("1") ? "体重目标" : objectiveId.equals("2") ? "打卡目标" : "力量目标";
    }

    /** Stores the objectives sent as one group; answers "exsit" when a target of that kind is still running. */
    private Object create(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        JsonArray sent = server.gson.fromJson(req.need("userObjectJson"), JsonArray.class);
        if (sent.size() == 0) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "缺少参数 userObjectJson");
        }
        JsonObject first = sent.get(0).getAsJsonObject();
        String type = type(first.get("objectiveId").getAsString());
        for (Map<String, Object> g : groups.values()) {
            if (g.get("userId").equals(userId) && g.get("type").equals(type) && running(g)) {
                return "exsit";
            }
        }
        List<Map<String, String>> objectives = new ArrayList<>();
        for (JsonElement e : sent) {
            Map<String, String> o = new LinkedHashMap<>();
            o.put("objectiveId", e.getAsJsonObject().get("objectiveId").getAsString());
            o.put("objectiveValue", e.getAsJsonObject().get("objectiveValue").getAsString());
            objectives.add(o);
        }
        Map<String, Object> g = new LinkedHashMap<>();
        long id = server.store.nextId();
        g.put("groupId", id);
        g.put("userId", userId);
        g.put("type", type);
        g.put("color", first.get("color").getAsString());
        g.put("isIncrease", first.get("isIncrease").getAsString());
        g.put("periodDay", Integer.parseInt(first.get("periodDay").getAsString()));
        g.put("created", LocalDate.now());
        g.put("objectives", objectives);
        groups.put(id, g);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("message", "恭喜你，小目标创建成功！");
        return answer;
    }

    private static int interval(Map<String, Object> g) {
        return (Integer) g.get("periodDay") - (int) ChronoUnit.DAYS.between((LocalDate) g.get("created"), LocalDate.now());
    }

    private boolean running(Map<String, Object> g) {
        return interval(g) > 0 && completeness(g, null) < 1;
    }

    /** The group's share done, the mean of its objectives' (each at most 1); fills details when given. */
    @SuppressWarnings("unchecked")
    private double completeness(Map<String, Object> g, List<Map<String, Object>> details) {
        long userId = (Long) g.get("userId");
        LocalDate from = (LocalDate) g.get("created");
        double sum = 0;
        List<Map<String, String>> objectives = (List<Map<String, String>>) g.get("objectives");
        for (Map<String, String> o : objectives) {
            int id = Integer.parseInt(o.get("objectiveId"));
            double target = Double.parseDouble(o.get("objectiveValue"));
            double current;
            if (id == 1) {
                current = server.body.latest(userId, "weight", from, LocalDate.now().plusDays(1));
            } else if (id == 2) {
                current = server.power.trainDays(userId, from);
            } else {
                double kg = server.power.best(userId, NAMES[id - 1], from);
                current = id == 5 || id == 7 ? kg * 2.2046 : kg;
            }
            double done = current <= 0 ? 0 : id == 1 && g.get("isIncrease").equals("2") ? target / current : current / target;
            sum += Math.min(1, done);
            if (details != null) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("objectiveName", NAMES[id - 1]);
                d.put("objectiveValue", o.get("objectiveValue"));
                d.put("currentValue", String.valueOf(Math.round(current * 10) / 10.0));
                details.add(d);
            }
        }
        return sum / objectives.size();
    }

    /** The user's targets, newest first: those still running for onProcess "1", all otherwise. */
    private Object list(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : groups.values()) {
            if (!g.get("userId").equals(userId) || ("1".equals(req.get("onProcess")) && !running(g))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            List<Map<String, Object>> details = new ArrayList<>();
            item.put("groupId", g.get("groupId"));
            item.put("objectiveType", g.get("type"));
            item.put("color", g.get("color"));
            item.put("interval", interval(g));
            item.put("completeness", completeness(g, details));
            item.put("details", details);
            list.add(0, item);
        }
        return list;
    }

    private Object delete(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        Map<String, Object> g = groups.get(req.needLong("objectiveGroupId"));
        if (g == null || !g.get("userId").equals(userId)) {
            throw new StubServer.ApiError(404, "小目标不存在");
        }
        groups.remove(g.get("groupId"));
        return null;
    }
}
