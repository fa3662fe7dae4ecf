package com.zallerix.vi.bean;

/** A list row's view and position; the aerobic action adapters hold a list of them. */
public class ViewPositionBean {
}
