package com.renleria.foodfluency.widget.timePicket;

/**
 * 滚动监听接口
 */
public interface OnWheelScrollListener {
	/**
	 * 滚动开始
	 * 
	 * @param wheel
	 *            the wheel view
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * 
	 * @param wheel
	 *            the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
