package com.zallerix.vi.server;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** The server's data, in memory; each issue's endpoints keep their tables here. */
public class Store {
    private final AtomicLong ids = new AtomicLong(1000);
    /** token to user id */
    public final Map<String, Long> tokens = new HashMap<>();

    public long nextId() {
        return ids.incrementAndGet();
    }
}
