package com.zallerix.vi.events;

import com.zallerix.vi.bean.User;

/** Posted after the own profile was saved; carries the updated cached user. */
public class UpdateUserMessageEvent {
    private final User u;

    public UpdateUserMessageEvent(User u) {
        this.u = u;
    }

    public User getU() {
        return u;
    }
}
