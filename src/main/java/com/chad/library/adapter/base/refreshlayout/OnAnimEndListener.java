/*
 * Single callback, passed to IHeaderView.onFinish, for when an animation ends.
 */
package com.chad.library.adapter.base.refreshlayout;

public interface OnAnimEndListener {

    void onAnimEnd();
}
