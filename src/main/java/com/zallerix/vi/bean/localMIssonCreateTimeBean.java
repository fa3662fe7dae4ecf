package com.zallerix.vi.bean;

import java.util.List;

/** The ids of the plans created on this device, kept under "localMissonTaskId". */
public class localMIssonCreateTimeBean {
    private List<String> create;

    public localMIssonCreateTimeBean(List<String> create) {
        this.create = create;
    }

    public List<String> getCreate() {
        return create;
    }

    public void setCreate(List<String> create) {
        this.create = create;
    }
}
