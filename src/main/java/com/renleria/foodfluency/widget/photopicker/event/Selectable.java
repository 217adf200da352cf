/*
 * Selection contract over Photo entities: test, toggle or clear membership, and count the selected
 * items.
 */
package com.renleria.foodfluency.widget.photopicker.event;

import com.renleria.foodfluency.widget.photopicker.entity.Photo;

public interface Selectable {

    boolean isSelected(Photo entity);

    void toggleSelection(Photo entity);

    void clearSelection();

    int getSelectedItemCount();
}
