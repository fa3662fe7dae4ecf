/*
 * Collects one objective's values through setters only, with every field a String. A field left
 * unset stays null, and the class has no getters, so the values are reached only by reading the
 * fields directly.
 */
package com.zallerix.vi.bean;

/** One objective of a small target as CreateTargetActivity sends it (a list, as JSON). */
public class UserObjectJson {
    private String color;
    /**
     * Kept as text like every other field, so whatever string the caller sets is what the field
     * holds.
     */
    private String isIncrease;
    private String objectiveId;
    private String periodDay;
    private String objectiveValue;
    /**
     * The user id is set on each objective, so every object in a list carries it separately.
     */
    private String userId;

    public void setColor(String color) {
        this.color = color;
    }

    public void setIsIncrease(String isIncrease) {
        this.isIncrease = isIncrease;
    }

    public void setObjectiveId(String objectiveId) {
        this.objectiveId = objectiveId;
    }

    public void setPeriodDay(String periodDay) {
        this.periodDay = periodDay;
    }

    public void setObjectiveValue(String objectiveValue) {
        this.objectiveValue = objectiveValue;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
