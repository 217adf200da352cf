/*
 * Supplies a wheel with its item count, each item's text, and a maximum length.
 */
package com.renleria.foodfluency.widget.timePicket;

public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();

}
