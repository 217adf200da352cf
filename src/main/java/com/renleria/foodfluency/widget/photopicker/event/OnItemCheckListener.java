/*
 * Callback run when a photo is checked. It receives the position, the photo and the current
 * selected count, and returns a boolean.
 */
package com.renleria.foodfluency.widget.photopicker.event;

import com.renleria.foodfluency.widget.photopicker.entity.Photo;

public interface OnItemCheckListener {
    boolean onItemCheck(int position, Photo photo, int selectedItemCount);
}
