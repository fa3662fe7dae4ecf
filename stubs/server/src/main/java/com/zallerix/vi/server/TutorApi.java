package com.zallerix.vi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tutors and students: the relation (made by scanning the tutor's code), aliases, the tutor's
 * plans, plans assigned to students for a day, and what the students make of them.
 */
class TutorApi {
    static final int ASSIGNED = 0, RECEIVED = 1, COMPLETED = 2, DROPPED = 3;

    /** One tutor and one student; each side's alias for the other. */
    static class Relation {
        long tutorId;
        long apprenticeId;
        String tutorAlias = "";
        String apprenticeAlias = "";
    }

    private final StubServer server;
    final List<Relation> relations = new ArrayList<>();
    /** plan id to {id, tutorId, name, createTime, modifyTime (s), deleteStatus, tutorTaskActions} */
    final Map<Long, JsonObject> tasks = new LinkedHashMap<>();
    /** assignment id to {assignId, taskId, tutorId, apprenticeId, name, assignTime (ms), assignStatus, modifyTime (ms), actions, exercises} */
    final Map<Long, JsonObject> assigns = new LinkedHashMap<>();

    TutorApi(StubServer server) {
        this.server = server;
    }

    static TutorApi register(StubServer server) {
        TutorApi api = new TutorApi(server);
        server.on("tutor/applyTutor.do", api::applyTutor);
        server.on("tutor/getTutors.do", api::getTutors);
        server.on("tutor/getApprentices.do", api::getApprentices);
        server.on("tutor/removeTutor.do", api::removeTutor);
        server.on("tutor/removeApprentices.do", api::removeApprentices);
        server.on("tutor/setAlias.do", api::setAlias);
        server.on("tutor/setAlias2.do", api::setAlias2);
        server.on("tutor/addTask.do", api::addTask);
        server.on("tutor/updateTutorTask.do", api::updateTutorTask);
        server.on("tutor/removeTutorTask.do", api::removeTutorTask);
        server.on("tutor/getTutorTaskList.do", api::getTutorTaskList);
        server.on("tutor/getTutorTaskDetail.do", api::getTutorTaskDetail);
        server.on("tutor/assignTask.do", api::assignTask);
        server.on("tutor/getAssignByUser.do", api::getAssignByUser);
        server.on("tutor/getMyTaskListByTutorId.do", api::getMyTaskListByTutorId);
        server.on("tutor/getAssignById.do", api::getAssignById);
        server.on("tutor/getApprenticesTaskDetail.do", api::getApprenticesTaskDetail);
        server.on("tutor/receiveAssign.do", api::receiveAssign);
        server.on("tutor/dropAssign.do", api::dropAssign);
        server.on("tutor/completeAssign.do", api::completeAssign);
        server.on("tutor/getApprenticesTask.do", api::getApprenticesTask);
        server.on("tutor/reviewAssign.do", api::reviewAssign);
        return api;
    }

    private Relation relation(long tutorId, long apprenticeId) {
        for (Relation r : relations) {
            if (r.tutorId == tutorId && r.apprenticeId == apprenticeId) {
                return r;
            }
        }
        return null;
    }

    private Relation needRelation(long tutorId, long apprenticeId) throws StubServer.ApiError {
        Relation r = relation(tutorId, apprenticeId);
        if (r == null) {
            throw new StubServer.ApiError(404, "没有师徒关系");
        }
        return r;
    }

    /** A person of a relation as the app reads them: {id, nickname, icon, alias, heigh, weight, fat}. */
    private Map<String, Object> person(long userId, String alias) {
        Map<String, Object> u = server.users.users.get(userId);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", userId);
        p.put("nickname", u.get("nickname"));
        p.put("icon", u.get("avatar"));
        p.put("alias", alias);
        p.put("heigh", u.getOrDefault("height", 0));
        p.put("weight", u.getOrDefault("weight", 0));
        p.put("fat", u.getOrDefault("rateFat", 0));
        return p;
    }

    /** The signed-in user becomes a student of the scanned tutor. */
    private Object applyTutor(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        long tutorId = req.needLong("tutorId");
        if (!server.users.users.containsKey(tutorId)) {
            throw new StubServer.ApiError(404, "没有这个用户");
        }
        if (tutorId == me) {
            throw new StubServer.ApiError(1101, "不能拜自己为师");
        }
        if (relation(tutorId, me) != null) {
            throw new StubServer.ApiError(1102, "已经是你的导师");
        }
        Relation r = new Relation();
        r.tutorId = tutorId;
        r.apprenticeId = me;
        relations.add(r);
        server.shows.notice(tutorId, 2, nickname(me) + "拜你为师了", me);
        return null;
    }

    private Object getTutors(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        long apprenticeId = req.needLong("apprenticesId");
        List<Object> list = new ArrayList<>();
        for (Relation r : relations) {
            if (r.apprenticeId == apprenticeId) {
                list.add(person(r.tutorId, r.tutorAlias));
            }
        }
        return list;
    }

    private Object getApprentices(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        long tutorId = req.needLong("tutorId");
        List<Object> list = new ArrayList<>();
        for (Relation r : relations) {
            if (r.tutorId == tutorId) {
                list.add(person(r.apprenticeId, r.apprenticeAlias));
            }
        }
        return list;
    }

    /** The student ends the relation with a tutor. */
    private Object removeTutor(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        long tutorId = req.needLong("tutorId");
        relations.remove(needRelation(tutorId, me));
        server.shows.notice(tutorId, 3, nickname(me) + "解除了与你的师徒关系", me);
        return null;
    }

    private String nickname(long userId) {
        return (String) server.users.users.get(userId).get("nickname");
    }

    /** The tutor ends the relation with a student. */
    private Object removeApprentices(StubServer.Req req) throws StubServer.ApiError {
        relations.remove(needRelation(server.userId(req), req.needLong("apprenticesId")));
        return null;
    }

    /** The tutor's alias for a student. */
    private Object setAlias(StubServer.Req req) throws StubServer.ApiError {
        needRelation(server.userId(req), req.needLong("apprenticesId")).apprenticeAlias = req.need("alias");
        return null;
    }

    /** The student's alias for a tutor. */
    private Object setAlias2(StubServer.Req req) throws StubServer.ApiError {
        needRelation(req.needLong("tutorId"), server.userId(req)).tutorAlias = req.need("alias");
        return null;
    }

    private JsonObject newTask(long tutorId, String name, JsonArray actions) {
        long id = server.store.nextId();
        long now = System.currentTimeMillis() / 1000;
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("tutorId", tutorId);
        t.addProperty("name", name);
        t.addProperty("createTime", now);
        t.addProperty("modifyTime", now);
        t.addProperty("deleteStatus", 0);
        t.add("tutorTaskActions", actions);
        tasks.put(id, t);
        return t;
    }

    /** An empty plan: {id}. */
    private Object addTask(StubServer.Req req) throws StubServer.ApiError {
        return newTask(server.userId(req), req.need("name"), new JsonArray());
    }

    private JsonObject myTask(long me, long taskId) throws StubServer.ApiError {
        JsonObject t = tasks.get(taskId);
        if (t == null || t.get("tutorId").getAsLong() != me || t.get("deleteStatus").getAsInt() != 0) {
            throw new StubServer.ApiError(404, "没有这个训练计划");
        }
        return t;
    }

    /**
     * Stores a plan as the app sends it (tutorTasks: {id, name, tutorTaskActions}) under the name
     * taskName; keep=1 stores it as a new plan and leaves the old one. Answers the plan.
     */
    private Object updateTutorTask(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        JsonObject in = new JsonParser().parse(req.need("tutorTasks")).getAsJsonObject();
        JsonArray actions = in.has("tutorTaskActions") ? in.getAsJsonArray("tutorTaskActions") : new JsonArray();
        String name = req.get("taskName") == null || req.get("taskName").isEmpty() ? in.get("name").getAsString() : req.get("taskName");
        if ("1".equals(req.get("keep"))) {
            return newTask(me, name, actions);
        }
        JsonObject t = myTask(me, in.get("id").getAsLong());
        t.addProperty("name", name);
        t.addProperty("modifyTime", System.currentTimeMillis() / 1000);
        t.add("tutorTaskActions", actions);
        return t;
    }

    private Object removeTutorTask(StubServer.Req req) throws StubServer.ApiError {
        myTask(server.userId(req), req.needLong("taskId")).addProperty("deleteStatus", 1);
        return null;
    }

    /** The tutor's plans: {id, name, actionNumber}. */
    private Object getTutorTaskList(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        List<Object> list = new ArrayList<>();
        for (JsonObject t : tasks.values()) {
            if (t.get("tutorId").getAsLong() == me && t.get("deleteStatus").getAsInt() == 0) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", t.get("id").getAsLong());
                m.put("name", t.get("name").getAsString());
                m.put("actionNumber", t.getAsJsonArray("tutorTaskActions").size());
                list.add(m);
            }
        }
        return list;
    }

    /** The plan with its actions, for its tutor (status 0), or for a student it is assigned to, in his assignment's state. */
    private Object getTutorTaskDetail(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        long taskId = req.needLong("taskId");
        for (JsonObject a : assigns.values()) {
            if (a.get("taskId").getAsLong() == taskId && a.get("apprenticeId").getAsLong() == me) {
                JsonObject t = tasks.get(taskId).deepCopy();
                t.addProperty("status", a.get("assignStatus").getAsInt());
                return t;
            }
        }
        JsonObject t = myTask(me, taskId).deepCopy();
        t.addProperty("status", 0);
        return t;
    }

    /**
     * Assigns a plan to students (apprenticesId "12,40"; the tutor may name himself) on days
     * (dates "yyyyMMdd,..."): one assignment a student and day, at the day's local midnight.
     */
    private Object assignTask(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        JsonObject t = myTask(me, req.needLong("taskId"));
        String students = req.get("apprenticesId");
        if (students == null || students.trim().isEmpty()) {
            throw new StubServer.ApiError(1103, "请至少选择一名学徒");
        }
        List<Long> ids = new ArrayList<>();
        for (String s : students.split(",")) {
            long id = Long.parseLong(s.trim());
            if (id != me && relation(me, id) == null) {
                throw new StubServer.ApiError(404, "没有师徒关系");
            }
            ids.add(id);
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        List<Object> made = new ArrayList<>();
        for (String d : req.need("dates").split(",")) {
            long time;
            try {
                time = day.parse(d.trim()).getTime();
            } catch (ParseException e) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "参数有误 dates");
            }
            for (long student : ids) {
                long id = server.store.nextId();
                JsonObject a = new JsonObject();
                a.addProperty("assignId", id);
                a.addProperty("taskId", t.get("id").getAsLong());
                a.addProperty("tutorId", me);
                a.addProperty("apprenticeId", student);
                a.addProperty("name", t.get("name").getAsString());
                a.addProperty("assignTime", time);
                a.addProperty("assignStatus", ASSIGNED);
                a.addProperty("modifyTime", System.currentTimeMillis());
                a.add("actions", t.getAsJsonArray("tutorTaskActions").deepCopy());
                assigns.put(id, a);
                made.add(id);
                server.shows.notice(student, 4, nickname(me) + "给你发送了训练计划「" + a.get("name").getAsString() + "」",
                        server.gson.toJson(assignRow(a)));
            }
        }
        return made;
    }

    /** An assignment as the lists read it: {assignId, taskId, name, assignStatus, assignTime, actionNumber, tutor}. */
    private Map<String, Object> assignRow(JsonObject a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("assignId", a.get("assignId").getAsLong());
        m.put("taskId", a.get("taskId").getAsLong());
        m.put("name", a.get("name").getAsString());
        m.put("assignStatus", a.get("assignStatus").getAsInt());
        m.put("assignTime", a.get("assignTime").getAsLong());
        m.put("actionNumber", a.getAsJsonArray("actions").size());
        m.put("tutor", person(a.get("tutorId").getAsLong(), ""));
        return m;
    }

    /** A user's assignments changed after lastModifyTime (ms), paged by start and limit. */
    private Object getAssignByUser(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        long userId = req.needLong("userId");
        long since = req.get("lastModifyTime") == null ? 0 : req.needLong("lastModifyTime");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject a : assigns.values()) {
            if (a.get("apprenticeId").getAsLong() == userId && a.get("modifyTime").getAsLong() > since) {
                list.add(assignRow(a));
            }
        }
        int start = (int) Math.min(req.needLong("start"), list.size());
        return new ArrayList<>(list.subList(start, (int) Math.min(start + req.needLong("limit"), list.size())));
    }

    /** The signed-in user's assignments from one tutor. */
    private Object getMyTaskListByTutorId(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        long tutorId = req.needLong("tutorId");
        List<Object> list = new ArrayList<>();
        for (JsonObject a : assigns.values()) {
            if (a.get("apprenticeId").getAsLong() == me && a.get("tutorId").getAsLong() == tutorId) {
                list.add(assignRow(a));
            }
        }
        return list;
    }

    /** An assignment its student or tutor may read. */
    private JsonObject assign(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        JsonObject a = assigns.get(req.needLong("assignId"));
        if (a == null || (a.get("apprenticeId").getAsLong() != me && a.get("tutorId").getAsLong() != me)) {
            throw new StubServer.ApiError(404, "没有这个训练计划");
        }
        return a;
    }

    private Object getAssignById(StubServer.Req req) throws StubServer.ApiError {
        return assignRow(assign(req));
    }

    /** The assigned plan: {name, status, tutorTaskActions (each with taskId)}. */
    private Object getApprenticesTaskDetail(StubServer.Req req) throws StubServer.ApiError {
        JsonObject a = assign(req);
        JsonArray actions = a.getAsJsonArray("actions").deepCopy();
        for (JsonElement e : actions) {
            e.getAsJsonObject().addProperty("taskId", a.get("taskId").getAsLong());
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", a.get("name").getAsString());
        m.put("status", a.get("assignStatus").getAsInt());
        m.put("tutorTaskActions", actions);
        return m;
    }

    /** The student's own assignment in the given state, which then moves to the next. */
    private JsonObject move(StubServer.Req req, int to, int... from) throws StubServer.ApiError {
        JsonObject a = assign(req);
        if (a.get("apprenticeId").getAsLong() != server.userId(req)) {
            throw new StubServer.ApiError(403, "只有学徒本人可以操作");
        }
        int status = a.get("assignStatus").getAsInt();
        for (int f : from) {
            if (f == status) {
                a.addProperty("assignStatus", to);
                a.addProperty("modifyTime", System.currentTimeMillis());
                return a;
            }
        }
        throw new StubServer.ApiError(1104, "计划状态不允许此操作");
    }

    /**
     * The student receives the plan: one exercise an action and one set a planned set, with new
     * ids (deleteStatus 1, status 0), kept with the assignment and answered.
     */
    private Object receiveAssign(StubServer.Req req) throws StubServer.ApiError {
        JsonObject a = move(req, RECEIVED, ASSIGNED);
        JsonArray exercises = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("actions")) {
            JsonObject action = e.getAsJsonObject();
            JsonObject ex = new JsonObject();
            long exId = server.store.nextId();
            ex.addProperty("id", exId);
            for (String k : new String[]{"actionId", "actionName", "actionType", "unit"}) {
                ex.add(k, action.get(k));
            }
            // A plan keeps a strength unit as 1 KG, 0 LB, a record as 0 KG, 1 LB; aerobic units
            // are the same on both sides.
            if (action.get("actionType").getAsInt() > 0) {
                ex.addProperty("unit", action.get("unit").getAsInt() == 1 ? 0 : 1);
            }
            ex.addProperty("deleteStatus", 1);
            ex.addProperty("assigned", true);
            JsonArray items = new JsonArray();
            JsonArray planned = action.has("tutorTaskItems") && action.get("tutorTaskItems").isJsonArray() ? action.getAsJsonArray("tutorTaskItems") : new JsonArray();
            for (JsonElement p : planned) {
                JsonObject set = p.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", server.store.nextId());
                for (String k : new String[]{"weight", "distance", "count", "during"}) {
                    item.add(k, set.get(k));
                }
                item.add("heartRate", set.get("hard"));
                item.addProperty("deleteStatus", 1);
                item.addProperty("status", 0);
                item.addProperty("exerciseId", exId);
                items.add(item);
            }
            ex.add("exerciseItems", items);
            exercises.add(ex);
        }
        a.add("exercises", exercises);
        return exercises;
    }

    private Object dropAssign(StubServer.Req req) throws StubServer.ApiError {
        move(req, DROPPED, ASSIGNED, RECEIVED);
        return null;
    }

    private Object completeAssign(StubServer.Req req) throws StubServer.ApiError {
        JsonObject a = move(req, COMPLETED, RECEIVED);
        server.shows.notice(a.get("tutorId").getAsLong(), 5, nickname(a.get("apprenticeId").getAsLong()) + "完成了训练计划「"
                + a.get("name").getAsString() + "」", a.get("assignId").getAsLong());
        return null;
    }

    /** The tutor's students who have a plan from the tutor on a day (date "yyMMdd"). */
    private Object getApprenticesTask(StubServer.Req req) throws StubServer.ApiError {
        long me = server.userId(req);
        String date = req.need("date");
        SimpleDateFormat day = new SimpleDateFormat("yyMMdd");
        List<Object> list = new ArrayList<>();
        List<Long> seen = new ArrayList<>();
        for (JsonObject a : assigns.values()) {
            long student = a.get("apprenticeId").getAsLong();
            Relation r = relation(me, student);
            if (a.get("tutorId").getAsLong() == me && r != null && !seen.contains(student)
                    && day.format(new java.util.Date(a.get("assignTime").getAsLong())).equals(date)) {
                seen.add(student);
                list.add(person(student, r.apprenticeAlias));
            }
        }
        return list;
    }

    /**
     * The plan beside the student's record: each planned set with what the student saved for the
     * set made from it (through the records endpoints); 0 where nothing was recorded.
     */
    private Object reviewAssign(StubServer.Req req) throws StubServer.ApiError {
        JsonObject a = assign(req);
        Map<String, Map<String, Object>> saved = server.records.items.getOrDefault(a.get("apprenticeId").getAsLong(), new LinkedHashMap<>());
        JsonArray exercises = a.has("exercises") ? a.getAsJsonArray("exercises") : new JsonArray();
        JsonArray actions = new JsonArray();
        int i = 0;
        for (JsonElement e : a.getAsJsonArray("actions")) {
            JsonObject action = e.getAsJsonObject();
            JsonArray made = i < exercises.size() ? exercises.get(i).getAsJsonObject().getAsJsonArray("exerciseItems") : new JsonArray();
            i++;
            JsonObject out = new JsonObject();
            for (String k : new String[]{"actionName", "actionType", "unit"}) {
                out.add(k, action.get(k));
            }
            JsonArray items = new JsonArray();
            JsonArray planned = action.has("tutorTaskItems") && action.get("tutorTaskItems").isJsonArray() ? action.getAsJsonArray("tutorTaskItems") : new JsonArray();
            for (int j = 0; j < planned.size(); j++) {
                JsonObject set = planned.get(j).getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String k : new String[]{"weight", "count", "hard", "during", "distance"}) {
                    item.add(k, set.get(k));
                }
                Map<String, Object> actual = j < made.size() ? saved.get(made.get(j).getAsJsonObject().get("exerciseId").getAsString() + ":" + made.get(j).getAsJsonObject().get("id").getAsString()) : null;
                item.addProperty("actualWeight", actual == null ? 0 : ((Number) actual.get("weight")).doubleValue());
                item.addProperty("actualCunt", actual == null ? 0 : ((Number) actual.get("count")).intValue());
                item.addProperty("actualHard", actual == null ? 0 : ((Number) actual.get("heartRate")).intValue());
                item.addProperty("actualDuring", actual == null ? 0 : ((Number) actual.get("during")).intValue());
                item.addProperty("actualDistance", actual == null ? 0 : ((Number) actual.get("distance")).doubleValue());
                item.addProperty("actualStatus", actual == null ? 0 : ((Number) actual.get("status")).intValue());
                items.add(item);
            }
            out.add("actualTaskItems", items);
            actions.add(out);
        }
        JsonObject task = new JsonObject();
        task.add("tutorTaskActions", actions);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("task", task);
        return m;
    }
}
