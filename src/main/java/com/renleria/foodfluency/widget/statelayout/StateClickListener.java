/*
 * Callbacks for clicks on the empty-state view and the error-state view.
 */
package com.renleria.foodfluency.widget.statelayout;

public interface StateClickListener {
    void emptyClick();

    void errorClick();
}
