package com.zallerix.vi.events;

/** Posted to close CreateTargetActivity. */
public class CloseCreateTargetEvent {
}
