/*
 * Lets a TwinklingRefreshLayout listener override only, say, onRefresh and onLoadMore. The layout
 * still calls the other pull, release, finish and cancel callbacks, and here they return at once.
 */
package com.chad.library.adapter.base.refreshlayout;

/**
 * PullListener with every callback doing nothing, so a listener overrides only what it needs.
 */
public abstract class RefreshListenerAdapter implements PullListener {

    /**
     * The fractions are the offset over the header or bottom trigger height, so they pass 1 once a
     * release would start refreshing or loading.
     */
    @Override
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    @Override
    public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    @Override
    public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    @Override
    public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    @Override
    public void onFinishRefresh() {
    }

    @Override
    public void onFinishLoadMore() {
    }

    @Override
    public void onRefreshCanceled() {
    }

    @Override
    public void onLoadmoreCanceled() {
    }
}
