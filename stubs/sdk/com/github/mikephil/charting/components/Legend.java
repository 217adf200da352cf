// Stand-in for MPAndroidChart's legend settings: one short line per data set, then its label.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm {
        LINE
    }

    private LegendForm form = LegendForm.LINE;

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
