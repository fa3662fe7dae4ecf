package com.zallerix.vi.server;

/** Registers every group of endpoints; one line a group. */
final class Apis {
    private Apis() {
    }

    static void registerAll(StubServer server) {
        server.users = UserApi.register(server);
    }
}
