/*
 * Gives a wheel its number of items, the text at an index, and a maximum length.
 */
package com.renleria.foodfluency.widget.wheelview;

public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();

}
