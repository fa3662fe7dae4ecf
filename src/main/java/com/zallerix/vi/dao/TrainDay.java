/*
 * Holds a record made of a nullable Long _Id and two strings, date and functionId, with plain
 * getters, setters and two constructors.
 */
package com.zallerix.vi.dao;

public class TrainDay {
        private Long _Id;
        String date;
        String functionId;

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Long get_Id() {
        return _Id;
    }

    public void set_Id(Long _Id) {
        this._Id = _Id;
    }

    /**
     * Takes the values in field order. The no-argument constructor leaves all three fields null.
     */
    public TrainDay(Long _Id, String date, String functionId) {
            this._Id = _Id;
            this.date = date;
            this.functionId = functionId;
        }

    public TrainDay() {
        }

}
