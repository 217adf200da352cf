// Stand-in for MPAndroidChart's chart description; no description text is set or drawn here.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
