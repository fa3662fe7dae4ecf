/*
 * Holds one row of the ACTION table as a mutable object that ActionDao reads from and writes to
 * column by column. _Id is the table key and stays null until the row is inserted, while id is an
 * ordinary required column.
 */
package com.zallerix.vi.dao;

/**
 * Entity mapped to table "ACTION".
 */
public class Action {

    /**
     * Nullable key; ActionDao binds it only when set and writes the new row id back after insert.
     */
    private Long _Id;
    /**
     * Required column kept separate from the key, with no uniqueness rule in the table, so two
     * rows may carry the same id.
     */
    private long id;
    private String lastModifyTime;
    private String name;
    private String rank;
    private int type;
    private String userId;
    private String deleteStatus;
    private int unitType;
    private String part;

    public Action() {
    }

    /**
     * Argument order matches the column order ActionDao reads from a cursor, so the two must
     * change together.
     */
    public Action(Long _Id, long id, String lastModifyTime, String name, String rank, int type,
            String userId, String deleteStatus, int unitType, String part) {
        this._Id = _Id;
        this.id = id;
        this.lastModifyTime = lastModifyTime;
        this.name = name;
        this.rank = rank;
        this.type = type;
        this.userId = userId;
        this.deleteStatus = deleteStatus;
        this.unitType = unitType;
        this.part = part;
    }

    public Long get_Id() {
        return _Id;
    }

    public void set_Id(Long _Id) {
        this._Id = _Id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

}
