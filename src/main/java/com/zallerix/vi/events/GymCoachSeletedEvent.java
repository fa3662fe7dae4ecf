package com.zallerix.vi.events;

/** A gym or coach was selected; the gym list listens for it. */
public class GymCoachSeletedEvent {
}
