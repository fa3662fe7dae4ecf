package com.zallerix.vi.bean;

import java.util.List;

/** The days that have records, as times in seconds. */
public class RecordDaysBean {
    private int code;
    private String message;
    private List<Long> data;

    public List<Long> getData() {
        return data;
    }
}
