// Stand-in for MPAndroidChart's line data set: the entries of one line and how it is drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one line's entries and drawing settings, which the chart reads through ILineDataSet.
 */
public class LineDataSet implements ILineDataSet {
    /** Only straight segments are drawn here. */
    public enum Mode {
        LINEAR
    }

    private List<Entry> values;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private int color = 0xFF8CEAFF;
    private int circleColor = 0xFF8CEAFF;
    /**
     * The defaults here differ from the library's LineDataSet, which uses a line width of 2.5, a
     * circle radius of 8 and a value text size of 17.
     */
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private float valueTextSize = 9f;
    private float formLineWidth = 1f;
    private float formSize = 8f;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        this.label = label;
    }

    public void setValues(List<Entry> values) {
        this.values = values == null ? new ArrayList<Entry>() : values;
    }

    /** Entries carry no icons here, so this is only kept. */
    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public float getFormLineWidth() {
        return formLineWidth;
    }

    @Override
    public float getFormSize() {
        return formSize;
    }
}
