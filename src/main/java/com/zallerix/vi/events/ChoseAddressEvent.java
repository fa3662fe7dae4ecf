package com.zallerix.vi.events;

/** A place was chosen for a new moment. */
public class ChoseAddressEvent {
    private final String address;

    public ChoseAddressEvent(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
