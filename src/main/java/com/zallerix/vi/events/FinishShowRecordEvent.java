package com.zallerix.vi.events;

/** A record is being saved: the open record screen closes, to be shown anew. */
public class FinishShowRecordEvent {
    private final String message;

    public FinishShowRecordEvent(String message) {
        this.message = message;
    }
}
