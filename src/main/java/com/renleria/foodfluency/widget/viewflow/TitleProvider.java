/*
 * Gives the title string for the item at a given position.
 */
package com.renleria.foodfluency.widget.viewflow;

public interface TitleProvider {

	public String getTitle(int position);
}
