// Stand-in for MPAndroidChart's line data set interface: what the chart reads to draw a set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    float getFormLineWidth();

    float getFormSize();
}
