package com.zallerix.vi.bean;

/** A custom action as uploaded: its id, name, the local id echoed back, and its type. */
public class updateActionBean {
    private String id;
    private String name;
    private String localId;
    private String type;

    public updateActionBean(String id, String name, String localId, String type) {
        this.id = id;
        this.name = name;
        this.localId = localId;
        this.type = type;
    }
}
