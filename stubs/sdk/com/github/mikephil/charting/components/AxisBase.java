// Stand-in for MPAndroidChart's axis settings shared by the x and y axes.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class AxisBase {
    private boolean enabled = true;
    private boolean drawLabels = true;
    private int labelCount = 6;
    private IAxisValueFormatter valueFormatter;
    private boolean customMin;
    private boolean customMax;
    private float axisMinimum;
    private float axisMaximum;
    private DashPathEffect gridDashPathEffect;
    private boolean drawLimitLinesBehindData;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** The labels are spread evenly from the axis minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(count, 25));
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return new DecimalFormat("0.##").format(value);
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        axisMaximum = max;
    }

    /** The axis minimum: the one set, else dataMin. */
    public float getAxisMinimum(float dataMin) {
        return customMin ? axisMinimum : dataMin;
    }

    /** The axis maximum: the one set, else dataMax. */
    public float getAxisMaximum(float dataMax) {
        return customMax ? axisMaximum : dataMax;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    /** No limit lines can be added to this stand-in, so there are none to remove. */
    public void removeAllLimitLines() {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        drawLimitLinesBehindData = enabled;
    }
}
