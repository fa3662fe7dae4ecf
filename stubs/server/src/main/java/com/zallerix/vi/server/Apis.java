package com.zallerix.vi.server;

/** Registers every group of endpoints; one line a group. */
final class Apis {
    private Apis() {
    }

    static void registerAll(StubServer server) {
        server.users = UserApi.register(server);
        server.shows = ShowApi.register(server);
        server.body = BodyApi.register(server);
        server.power = PowerApi.register(server);
        DiaryApi.register(server);
        TargetApi.register(server);
        CardApi.register(server);
        server.records = RecordApi.register(server);
        TutorApi.register(server);
        server.profiles = ProfileApi.register(server);
        CompetitionApi.register(server, GymApi.register(server));
        SubscribeApi.register(server);
    }
}
