package com.zallerix.vi.events;

/** The user picked their gym and coach; the profile screen saves both names. */
public class ChangeGymAndCoachEvent {
    private final String gymName;
    private final String coachName;

    public ChangeGymAndCoachEvent(String gymName, String coachName) {
        this.gymName = gymName;
        this.coachName = coachName;
    }

    public String getGymName() {
        return gymName;
    }

    public String getCoachName() {
        return coachName;
    }
}
