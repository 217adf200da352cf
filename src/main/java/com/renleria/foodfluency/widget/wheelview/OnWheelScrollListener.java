package com.renleria.foodfluency.widget.wheelview;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called whenever scrolling is started.<br>
 * The onScrollingFinished() method is called whenever scrolling is finished.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling is started.
     * @param wheel the wheel view whose state has changed.
     */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling is finished.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}
