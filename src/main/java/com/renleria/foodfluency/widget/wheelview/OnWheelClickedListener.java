package com.renleria.foodfluency.widget.wheelview;

/**
 * Wheel item click listener interface.
 * <p>The onItemClicked() method is called whenever a wheel item is clicked
 * <ul>
 * <li>New Wheel item is selected</li>
 * <li>Wheel item is pressed</li>
 * </ul>
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * @param wheel the wheel view whose state has changed
     * @param itemIndex the index of clicked item
     */
	void onItemClicked(WheelView wheel, int itemIndex);
}
