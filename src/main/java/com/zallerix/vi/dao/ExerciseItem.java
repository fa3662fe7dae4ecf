/*
 * Holds one exercise set as a plain mutable object, with a no-argument constructor, a constructor
 * taking every field, and a getter and setter per field. No method checks or converts a value, so
 * each getter returns exactly what was last set or passed in. The boxed fields id, localId and
 * exerciseId can be null, while the primitive fields start at 0. The server-side
 * NetExerciseItemBean.DataBean carries a similar set of fields but types weight as BigDecimal, so
 * copying it into the double weight here needs an explicit conversion.
 */
package com.zallerix.vi.dao;

/**
 * Entity mapped to table "EXERCISE_ITEM".
 */
public class ExerciseItem {

    /**
     * Boxed, so it stays null until set; callers that unbox it must check for null first.
     */
    private Long id;
    private int userId;
    private double weight;
    private double distance;
    /**
     * Also boxed and null by default; the server-side item bean has no such field, so it can only
     * be filled from the device side.
     */
    private Long localId;
    private int count;
    private int heartRate;
    private int during;
    private int deleteStatus;
    private int status;
    /**
     * Boxed like id, so getExerciseId may return null and unboxing it into a long would throw.
     */
    private Long exerciseId;
    /**
     * The server-side item bean has no updateStatus either, so a copy from it leaves this at
     * whatever the caller sets, 0 by default.
     */
    private int updateStatus;
    private int taskId;
    private int assignId;
    /**
     * A primitive long, unlike the int taskId and assignId, so it can never be null and defaults
     * to 0.
     */
    private long taskActionId;

    public ExerciseItem() {
    }

    /**
     * Arguments are positional and follow the field order, and several adjacent ones are plain
     * ints, so swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public ExerciseItem(Long id, int userId, double weight, double distance, Long localId,
            int count, int heartRate, int during, int deleteStatus, int status, Long exerciseId,
            int updateStatus, int taskId, int assignId, long taskActionId) {
        this.id = id;
        this.userId = userId;
        this.weight = weight;
        this.distance = distance;
        this.localId = localId;
        this.count = count;
        this.heartRate = heartRate;
        this.during = during;
        this.deleteStatus = deleteStatus;
        this.status = status;
        this.exerciseId = exerciseId;
        this.updateStatus = updateStatus;
        this.taskId = taskId;
        this.assignId = assignId;
        this.taskActionId = taskActionId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getDuring() {
        return during;
    }

    public void setDuring(int during) {
        this.during = during;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(Long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getAssignId() {
        return assignId;
    }

    public void setAssignId(int assignId) {
        this.assignId = assignId;
    }

    public long getTaskActionId() {
        return taskActionId;
    }

    public void setTaskActionId(long taskActionId) {
        this.taskActionId = taskActionId;
    }

}
