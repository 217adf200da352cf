// Stand-in for MPAndroidChart's x axis settings.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /** Labels are drawn below the plot. */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** When set, the first and last labels are moved inside the chart instead of being cut off. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }
}
