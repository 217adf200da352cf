/*
 * Receives touch gestures as MotionEvents: press, release with a boolean flag, fling with
 * velocities, and scroll with distances.
 */
package com.chad.library.adapter.base.refreshlayout;

import android.view.MotionEvent;

public interface OnGestureListener {
    void onDown(MotionEvent e);

    void onUp(MotionEvent e, boolean b);

    void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
}
