package com.zallerix.vi.bean;

/** The body measurements of one day (body/findBodyDetail.do): [record], or [null] for none; the
 * same shape as BodyDesBean. */
public class DayBodyDimBean extends BodyDesBean {
}
