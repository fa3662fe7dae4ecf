package com.zallerix.vi.events;

/** A record was shared as a moment: the record screen closes. */
public class ClossRecordEvent {
    private final String message;

    public ClossRecordEvent(String message) {
        this.message = message;
    }
}
