// Stand-in for MPAndroidChart's y axis settings.
package com.github.mikephil.charting.components;

/**
 * Adds only a zero-line switch to the shared axis settings.
 */
public class YAxis extends AxisBase {
    private boolean drawZeroLine;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }
}
