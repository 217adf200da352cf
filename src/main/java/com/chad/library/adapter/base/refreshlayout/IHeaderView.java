/*
 * Contract for a header view. It supplies its View and follows pull-down progress, the release and
 * the refresh animation, and its onFinish takes an OnAnimEndListener for the end of the finishing
 * animation.
 */
package com.chad.library.adapter.base.refreshlayout;

import android.view.View;

public interface IHeaderView {

    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /**
     * 刷新动画结束
     * @param listener;
     */
    void onFinish(OnAnimEndListener listener);

    void startAnim(float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void reset();

}
