package com.chad.library.adapter.base.refreshlayout;

/**
 * The interface Pull listener.
 */
public interface PullListener {

    /**
     * 下拉刷新回调
     *
     * @param refreshLayout 下拉刷新控件.
     */
    void onRefresh(TwinklingRefreshLayout refreshLayout);

    /**
     * 上拉加载回调
     *
     * @param refreshLayout 下拉刷新控件.
     */
    void onLoadMore(TwinklingRefreshLayout refreshLayout);

    /**
     * 下拉百分比回调
     *
     * @param refreshLayout 下拉刷新控件.
     * @param fraction      the fraction
     */
    void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction);

    /**
     * 上拉百分比回调
     *
     * @param refreshLayout 下拉刷新控件.
     * @param fraction      the fraction
     */
    void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction);

    /**
     * 下拉百分比回调
     *
     * @param refreshLayout the refresh layout
     * @param fraction      the fraction
     */
    void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction);

    /**
     * 上拉百分比回调
     *
     * @param refreshLayout the refresh layout
     * @param fraction      the fraction
     */
    void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction);

    /**
     * 结束刷新
     */
    void onFinishRefresh();

    /**
     * 结束加载更多
     */
    void onFinishLoadMore();

    /**
     * 刷新取消
     */
    void onRefreshCanceled();

    /**
     * 加载更多取消
     */
    void onLoadmoreCanceled();
}
