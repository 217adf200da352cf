/*
 * Contract for a footer view. It supplies its View and reacts to pull-up progress, the release,
 * the loading animation, finishing and reset.
 */
package com.chad.library.adapter.base.refreshlayout;

import android.view.View;

public interface IBottomView {

    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void startAnim(float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();
}
