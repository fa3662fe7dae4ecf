/*
 * Plain holder for one training diary entry, read and written through getters, setters and a
 * constructor that takes every field.
 */
package com.zallerix.vi.dao;

/**
 * 训练日记对象
 */
public class Diary {
    /**
     * Boxed so it can be null, while localId is a primitive and reads 0 until set.
     */
    private Long _Id;//自增id
    private  long time;//创建日期
    private String title;//标题
    private String experience; //训练体会
    private  long localId; //本地Id

    private int deleteStatus;//删除标示 0：正常，1：本地删除未上传

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Long get_Id() {
        return _Id;
    }

    public void set_Id(Long _Id) {
        this._Id = _Id;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    /**
     * Arguments go in field declaration order: _Id, time, title, experience, localId,
     * deleteStatus.
     */
    public Diary(Long _Id, long time, String title, String experience, long localId,
            int deleteStatus) {
        this._Id = _Id;
        this.time = time;
        this.title = title;
        this.experience = experience;
        this.localId = localId;
        this.deleteStatus = deleteStatus;
    }

    /**
     * Leaves _Id, title and experience null and time, localId and deleteStatus at 0.
     */
    public Diary() {
    }
}
