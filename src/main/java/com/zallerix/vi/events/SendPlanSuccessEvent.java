package com.zallerix.vi.events;

/** A plan was sent to students: the screens of the sending steps close. */
public class SendPlanSuccessEvent {
    private final boolean success;

    public SendPlanSuccessEvent(boolean success) {
        this.success = success;
    }
}
