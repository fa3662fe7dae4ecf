package com.zallerix.vi.bean;

/** A gym's coaches: {code, message, data: [{id, name, approved}]}, the shape of GYMListBean. */
public class CoachListBean extends GYMListBean {
}
