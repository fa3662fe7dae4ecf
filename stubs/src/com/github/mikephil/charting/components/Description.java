/* Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only the members the app calls. */
package com.github.mikephil.charting.components;

/** The chart's description text; this stand-in draws none, it only keeps the switch. */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
