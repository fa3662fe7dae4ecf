package com.zallerix.vi.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gyms and coaches, which an operator made (seed/discover.json): lists by name and by distance from the
 * app's position, popularity, details, likes and share icons.
 */
class GymApi {
    static class Seed {
        List<Gym> gyms;
        List<Coach> coaches;
    }

    static class Gym {
        int id;
        String name;
        String avatar;
        String address;
        String tel;
        String profile;
        double latitude;
        double longitude;
        int approved;
        List<String> tags;
        List<String> photos;
    }

    static class Coach {
        int id;
        int gymId;
        String name;
        String avatar;
        String honor;
        String profile;
        List<String> tags;
        List<String> photos;
    }

    private final StubServer server;
    private final Seed seed;
    /** gym id to the ids of the users who like it */
    final Map<Integer, Set<Long>> gymLikes = new LinkedHashMap<>();
    /** coach id to the ids of the users who like them */
    final Map<Integer, Set<Long>> coachLikes = new LinkedHashMap<>();

    GymApi(StubServer server) {
        this.server = server;
        seed = server.seed("discover.json", Seed.class);
    }

    static GymApi register(StubServer server) {
        GymApi api = new GymApi(server);
        server.on("gym/getApprovedGymList.do", api::gymList);
        server.on("coach/getCoachListLikeName.do", api::coachList);
        server.on("gym/getGymListOrderByLocation.do", api::gymsByLocation);
        server.on("coach/getCoachListOrderByLocation.do", api::coachesByLocation);
        server.on("coach/getCoachPopularity.do", api::popularity);
        server.on("gym/getGymDetailById.do", api::gymDetail);
        server.on("coach/getGymCoaches.do", api::gymCoaches);
        server.on("coach/getCoachDetailById.do", api::coachDetail);
        server.on("gym/isLike.do", req -> isLike(api.gymLikes, api.gym(req).id, api.server.userId(req)));
        server.on("coach/isLike.do", req -> isLike(api.coachLikes, api.coach(req).id, api.server.userId(req)));
        server.on("gym/like.do", req -> like(api.gymLikes, api.gym(req).id, api.server.userId(req)));
        server.on("coach/like.do", req -> like(api.coachLikes, api.coach(req).id, api.server.userId(req)));
        server.on("gym/getGymIcon.do", req -> icon(api.gym(req).avatar, api.gym(req).profile));
        server.on("coach/getCoachIcon.do", req -> icon(api.coach(req).avatar, api.coach(req).profile));
        return api;
    }

    /** Every gym: [{id, name, approved}], approved 1 for a certified gym. */
    private Object gymList(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        List<Object> list = new ArrayList<>();
        for (Gym g : seed.gyms) {
            list.add(row("id", g.id, "name", g.name, "approved", g.approved));
        }
        return list;
    }

    /** Coaches, of one gym when "gymId" is given, whose name holds "name" when given. */
    private Object coachList(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        String gymId = req.get("gymId");
        String name = req.get("name") == null ? "" : req.get("name");
        List<Object> list = new ArrayList<>();
        for (Coach c : seed.coaches) {
            if ((gymId == null || gymId.equals("" + c.gymId)) && c.name.contains(name)) {
                list.add(row("id", c.id, "name", c.name, "approved", 1));
            }
        }
        return list;
    }

    /** Gyms nearest first from the posted position: {allgym, lessthan1kmgym, lessthan3kmgym, lessthan5kmgym}. */
    private Object gymsByLocation(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Gym g : seed.gyms) {
            all.add(row("id", g.id, "name", g.name, "avatar", g.avatar, "address", g.address,
                    "distance", distance(req, g)));
        }
        return byDistance(all, "allgym");
    }

    /** Coaches nearest first by their gym: {allcoach, lessthan1kmgym, lessthan3kmgym, lessthan5kmgym}. */
    private Object coachesByLocation(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Coach c : seed.coaches) {
            Gym g = gym(c.gymId);
            all.add(row("id", c.id, "name", c.name, "avatar", c.avatar, "gymId", c.gymId, "gymName", g.name,
                    "distance", distance(req, g)));
        }
        return byDistance(all, "allcoach");
    }

    /** Coaches most liked first. */
    private Object popularity(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Coach c : seed.coaches) {
            list.add(row("id", c.id, "name", c.name, "avatar", c.avatar, "gymId", c.gymId,
                    "gymName", gym(c.gymId).name, "userLikeCnt", count(coachLikes, c.id)));
        }
        list.sort(Comparator.comparing(m -> -(Integer) m.get("userLikeCnt")));
        return list;
    }

    private Object gymDetail(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        Gym g = gym(req);
        return row("id", g.id, "name", g.name, "avatar", g.avatar, "address", g.address, "tel", g.tel,
                "profile", g.profile, "latitude", g.latitude, "longitude", g.longitude,
                "userRelCnt", count(gymLikes, g.id), "tagList", tags(g.tags), "gymPhotos", g.photos);
    }

    private Object gymCoaches(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        int gymId = gym(req).id;
        List<Object> list = new ArrayList<>();
        for (Coach c : seed.coaches) {
            if (c.gymId == gymId) {
                list.add(row("id", c.id, "gymId", c.gymId, "name", c.name, "avatar", c.avatar));
            }
        }
        return list;
    }

    private Object coachDetail(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        Coach c = coach(req);
        return row("id", c.id, "gymId", c.gymId, "name", c.name, "honor", c.honor, "profile", c.profile,
                "userLikeCnt", count(coachLikes, c.id), "coachPhotos", c.photos, "tagList", tags(c.tags));
    }

    /** {isLike: "true" or "false"} for this user. */
    static Object isLike(Map<Integer, Set<Long>> likes, int id, long userId) {
        return row("isLike", "" + likes.getOrDefault(id, new HashSet<>()).contains(userId));
    }

    /** Adds the user's like (once) and answers the like count after it. */
    static Object like(Map<Integer, Set<Long>> likes, int id, long userId) {
        likes.computeIfAbsent(id, k -> new HashSet<>()).add(userId);
        return count(likes, id);
    }

    static int count(Map<Integer, Set<Long>> likes, int id) {
        return likes.getOrDefault(id, new HashSet<>()).size();
    }

    static Object icon(String icon, String profile) {
        return row("icon", icon, "profile", profile);
    }

    static List<Object> tags(List<String> tags) {
        List<Object> list = new ArrayList<>();
        for (String t : tags) {
            list.add(row("tag", t));
        }
        return list;
    }

    static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    private Gym gym(StubServer.Req req) throws StubServer.ApiError {
        Gym g = gym((int) req.needLong("gymId"));
        if (g == null) {
            throw new StubServer.ApiError(404, "没有这个场馆");
        }
        return g;
    }

    Gym gym(int id) {
        for (Gym g : seed.gyms) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    private Coach coach(StubServer.Req req) throws StubServer.ApiError {
        long id = req.needLong("coachId");
        for (Coach c : seed.coaches) {
            if (c.id == id) {
                return c;
            }
        }
        throw new StubServer.ApiError(404, "没有这个教练");
    }

    /** Kilometres from the posted latitude/longitude to the gym, on a sphere, to one decimal. */
    private static double distance(StubServer.Req req, Gym g) throws StubServer.ApiError {
        double lat1 = Math.toRadians(number(req, "latitude")), lat2 = Math.toRadians(g.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(g.longitude - number(req, "longitude"));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371 * 2 * Math.asin(Math.sqrt(a)) * 10) / 10.0;
    }

    private static double number(StubServer.Req req, String key) throws StubServer.ApiError {
        try {
            return Double.parseDouble(req.need(key));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "参数有误 " + key);
        }
    }

    private static Object byDistance(List<Map<String, Object>> all, String allKey) {
        all.sort(Comparator.comparing(m -> (Double) m.get("distance")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(allKey, all);
        for (int km : new int[]{1, 3, 5}) {
            List<Object> near = new ArrayList<>();
            for (Map<String, Object> m : all) {
                if ((Double) m.get("distance") < km) {
                    near.add(m);
                }
            }
            data.put("lessthan" + km + "kmgym", near);
        }
        return data;
    }
}
