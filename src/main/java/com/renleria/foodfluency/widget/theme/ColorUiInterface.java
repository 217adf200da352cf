/*
 * Contract for a view that exposes its View and reapplies itself from a Resources.Theme.
 */
package com.renleria.foodfluency.widget.theme;

import android.content.res.Resources;
import android.view.View;

public interface ColorUiInterface {

    View getView();

    void setTheme(Resources.Theme theme);
}
