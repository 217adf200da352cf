/*
 * Click callback that reports the clicked view, its position and whether a camera item is being
 * shown.
 */
package com.renleria.foodfluency.widget.photopicker.event;

import android.view.View;

public interface OnPhotoClickListener {
    void onClick(View v, int position, boolean showCamera);
}
