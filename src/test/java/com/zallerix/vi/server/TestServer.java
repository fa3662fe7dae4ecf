package com.zallerix.vi.server;

/**
 * The one stub server of a test JVM, shared by every Robolectric sandbox (AppRunner keeps this
 * package out of the sandboxes), with the app's settings pointed at it.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            // The app and the server take "today" from the clock at different moments; a zone in
            // which the run starts at noon keeps it away from a day boundary.
            int utcHour = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
            try {
                server = new StubServer().start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("vi.base.url", "http://127.0.0.1:" + server.port() + "/app/");
            System.setProperty("vi.img.url", "http://127.0.0.1:" + server.port() + "/img/");
        }
        return server;
    }
}
