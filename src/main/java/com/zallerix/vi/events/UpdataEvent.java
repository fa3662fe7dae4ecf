package com.zallerix.vi.events;

/** A moment was published: lists showing moments reload. */
public class UpdataEvent {
}
