package com.zallerix.vi.bean;

/** A like's answer: data is the like count after it. */
public class PlayerLIkeBean {
    private int code;
    private String message;
    private int data;

    public int getData() {
        return data;
    }
}
