package com.zallerix.vi.events;

/** Posted when a small target was created; carries the server's message. */
public class AddSmallTargetEvent {
    private String message;

    public AddSmallTargetEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
