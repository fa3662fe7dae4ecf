package com.zallerix.vi.events;

/** A record was saved: the day ("yyyy-MM-dd") whose record screen is to be shown. */
public class UpDateRecordEvent {
    private final String message;

    public UpDateRecordEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
