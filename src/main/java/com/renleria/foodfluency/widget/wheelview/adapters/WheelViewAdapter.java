package com.renleria.foodfluency.widget.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The adapter class that supplies data and controls the wheel behavior.
 */
public interface WheelViewAdapter {
	
	/**
	 * Get empty item drawable.
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the drawable that represents empty items
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * Valid indices for getItem run from 0 to this count minus one.
	 */
	int getItemsCount();

	/**
	 * Returns the view for index and may reuse convertView instead of creating a new one.
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * Registered observers are told when the data changes, so the wheel can rebuild its items.
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	void unregisterDataSetObserver(DataSetObserver observer);

}
