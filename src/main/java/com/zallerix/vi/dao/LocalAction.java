/*
 * Plain holder for one action record: its code, name, type, body part and delete state, owned by a
 * user, read and written through underscore-named getters and setters.
 */
package com.zallerix.vi.dao;

public class LocalAction {
    /**
     * _Id and id are separate nullable Longs; nothing here links them, so setting one leaves the
     * other as it was.
     */
    private Long _Id;
    private Long id;
    private String action_code ;
    private String action_name;
    private int action_type ;//0 : 无氧 1 有氧
    private int body_id;
    private String body_name;
    private int delete_status;//0,正常，1 不完全删除 2 历史被删除的动作
    /**
     * Defaults to 0 until set, as do action_type, body_id and delete_status; a default
     * delete_status of 0 means normal per its note.
     */
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getDelete_status() {
        return delete_status;
    }

    public void setDelete_status(int delete_status) {
        this.delete_status = delete_status;
    }

    public String getBody_name() {
        return body_name;
    }

    public void setBody_name(String body_name) {
        this.body_name = body_name;
    }

    public int getBody_id() {
        return body_id;
    }

    public void setBody_id(int body_id) {
        this.body_id = body_id;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public String getAction_code() {
        return action_code;
    }

    public void setAction_code(String action_code) {
        this.action_code = action_code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long get_Id() {
        return this._Id;
    }

    public void set_Id(Long _Id) {
        this._Id = _Id;
    }

    /**
     * Arguments go in field declaration order, from _Id through userId.
     */
    public LocalAction(Long _Id, Long id, String action_code, String action_name,
            int action_type, int body_id, String body_name, int delete_status,
            int userId) {
        this._Id = _Id;
        this.id = id;
        this.action_code = action_code;
        this.action_name = action_name;
        this.action_type = action_type;
        this.body_id = body_id;
        this.body_name = body_name;
        this.delete_status = delete_status;
        this.userId = userId;
    }

    /**
     * Leaves both ids and all strings null and every int at 0.
     */
    public LocalAction() {
    }

}
