package com.zallerix.vi.events;

/** A plan kept on this device changed: its screen saves it to the server and shows it again. */
public class CreateLocalMissonEvent {
    private final String taskId;
    private final int type;

    public CreateLocalMissonEvent(String taskId, int type) {
        this.taskId = taskId;
        this.type = type;
    }

    public String getTaskId() {
        return taskId;
    }
}
