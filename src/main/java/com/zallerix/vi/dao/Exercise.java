/*
 * Holds one training record: the action performed, its unit and type, upload and delete flags, and
 * optional training-task fields, exposed through getters and setters. Fields have package access,
 * so code in this package can read or write them without going through the setters.
 */
package com.zallerix.vi.dao;

/**
 * 训练记录表
 */
public class Exercise {
     /**
      * Boxed Long, so it can hold null, unlike the int and long fields that default to 0.
      */
     Long id;

    int userId;

    int actionType;//0无氧，1有氧
    int deleteStatus;//0，正常，1 不完全删除

    int assigned;//当前训练是否为训练任务
    int assignId;//训练任务Id
    String taskName;//完成任务名称
    String tutorName;//角斗士名称
    int assignStatus;//任务执行状态，0：待完成，1：已完成
    String experience;//训练体会



    /**
     * localId and createTime are boxed and may be null, while actionId is a primitive long that
     * reads 0 when never set.
     */
    Long localId;
    int unit;//单位  0：公制  1：英制
    long actionId;
    Long createTime;
    String actionName;
    String summary;//总结
    int updateStatus;//上传状态 0 未上传 1已上传 2上传错误

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public int getAssignStatus() {
        return assignStatus;
    }

    public void setAssignStatus(int assignStatus) {
        this.assignStatus = assignStatus;
    }

    public String getTutorName() {
        return tutorName;
    }

    public void setTutorName(String tutorName) {
        this.tutorName = tutorName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getAssignId() {
        return assignId;
    }

    public void setAssignId(int assignId) {
        this.assignId = assignId;
    }

    public int getAssigned() {
        return assigned;
    }

    public void setAssigned(int assigned) {
        this.assigned = assigned;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * Returns the boxed value as stored, so a caller unboxing it into a long throws
     * NullPointerException when it was never set.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public long getActionId() {
        return actionId;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    /**
     * May return null, since the field starts null and setLocalId accepts null.
     */
    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Parameter order differs from field order: localId through updateStatus come before the task
     * fields assigned, assignId, taskName, tutorName and assignStatus, and experience comes last,
     * so positional calls must follow this list.
     */
    public Exercise(Long id, int userId, int actionType, int deleteStatus,
            Long localId, int unit, long actionId, Long createTime,
            String actionName, String summary, int updateStatus, int assigned,
            int assignId, String taskName, String tutorName, int assignStatus,
            String experience) {
        this.id = id;
        this.userId = userId;
        this.actionType = actionType;
        this.deleteStatus = deleteStatus;
        this.localId = localId;
        this.unit = unit;
        this.actionId = actionId;
        this.createTime = createTime;
        this.actionName = actionName;
        this.summary = summary;
        this.updateStatus = updateStatus;
        this.assigned = assigned;
        this.assignId = assignId;
        this.taskName = taskName;
        this.tutorName = tutorName;
        this.assignStatus = assignStatus;
        this.experience = experience;
    }

    /**
     * Leaves id, localId, createTime and all strings null and every int flag 0, which for
     * deleteStatus and updateStatus means normal and not uploaded per their field notes.
     */
    public Exercise() {
    }
}
