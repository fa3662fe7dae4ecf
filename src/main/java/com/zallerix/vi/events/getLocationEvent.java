package com.zallerix.vi.events;

/** A position fix arrived; carries its city. */
public class getLocationEvent {
    private final String city;

    public getLocationEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
