package com.zallerix.vi.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Competitions and their competitors, which an operator made (seed/discover.json), and likes of competitors. */
class CompetitionApi {
    static class Seed {
        List<Competition> competitions;
        List<Competitor> competitors;
    }

    static class Competition {
        int id;
        String name;
        String banner;
        long startTime;
        long endTime;
        int status;
    }

    static class Competitor {
        int id;
        int competitionId;
        int gymId;
        String name;
        String honor;
        String profile;
        String img1;
        String img2;
        String img3;
        String img4;
        List<String> tags;
    }

    private final StubServer server;
    private final GymApi gyms;
    private final Seed seed;
    /** competitor id to the ids of the users who like them */
    final Map<Integer, Set<Long>> likes = new LinkedHashMap<>();

    CompetitionApi(StubServer server, GymApi gyms) {
        this.server = server;
        this.gyms = gyms;
        seed = server.seed("discover.json", Seed.class);
    }

    static CompetitionApi register(StubServer server, GymApi gyms) {
        CompetitionApi api = new CompetitionApi(server, gyms);
        server.on("competition/getAllCompetitions.do", api::competitions);
        server.on("competition/getCompetitors.do", api::competitors);
        server.on("competition/getCompetitorById.do", req -> api.detail(api.competitor(req, "id")));
        server.on("competition/like.do", req -> GymApi.like(api.likes, api.competitor(req, "competitorId").id, server.userId(req)));
        server.on("competition/getCompetitorIcon.do", req -> GymApi.icon(api.competitor(req, "Id").img1, api.competitor(req, "Id").profile));
        return api;
    }

    private Object competitions(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        return seed.competitions;
    }

    /** A competition's competitors, most liked first. */
    private Object competitors(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        long competitionId = req.needLong("competitionId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Competitor c : seed.competitors) {
            if (c.competitionId == competitionId) {
                list.add(GymApi.row("id", c.id, "gymId", c.gymId, "name", c.name, "gymName", gyms.gym(c.gymId).name,
                        "img1", c.img1, "userLikeCnt", GymApi.count(likes, c.id)));
            }
        }
        list.sort(Comparator.comparing(m -> -(Integer) m.get("userLikeCnt")));
        return list;
    }

    private Object detail(Competitor c) {
        return GymApi.row("id", c.id, "gymId", c.gymId, "name", c.name, "honor", c.honor, "profile", c.profile,
                "userLikeCnt", GymApi.count(likes, c.id), "img1", c.img1, "img2", c.img2, "img3", c.img3,
                "img4", c.img4, "tagList", GymApi.tags(c.tags));
    }

    private Competitor competitor(StubServer.Req req, String key) throws StubServer.ApiError {
        server.userId(req);
        long id = req.needLong(key);
        for (Competitor c : seed.competitors) {
            if (c.id == id) {
                return c;
            }
        }
        throw new StubServer.ApiError(404, "没有这个选手");
    }
}
