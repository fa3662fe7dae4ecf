package com.zallerix.vi.events;

/** A moment was deleted: lists showing moments reload. */
public class DeleteMomentEvent {
}
