/*
 * Contract a load-more footer implements so the refresh container can drive it through ready,
 * release, loading, complete and finished states, and query or toggle its visibility and height.
 */
package com.renleria.foodfluency.widget.refreshview.callback;

import com.renleria.foodfluency.widget.refreshview.XRefreshView;

/**
 * 加载更多布局回调接口
 */
public interface IFooterCallBack {

    /**
     * 准备加载更多
     */
    public void onStateReady();

    /**
     * Unlike the other callbacks, this one receives the XRefreshView itself, so an implementation
     * can act on it when load-more is not automatic.
     */
    public void callWhenNotAutoLoadMore(XRefreshView xRefreshView);

    /**
     * 释放立即加载
     */
    public void onReleaseToLoadMore();

    /**
     * 加载更多中...
     */
    public void onStateRefreshing();

    /**
     * 加载完毕
     */
    public void onStateComplete();

    /**
     * 没有更多
     * @param hideFooter true, 隐藏footerView
     */
    public void onStateFinish(boolean hideFooter);

    /**
     * 是否正在显示
     */
    public boolean isShowing();

    /**
     * 显示或者隐藏footer-view
     */
    public void show(boolean show);

    /**
     * 获取加载更多的高度
     */
    public int getFooterHeight();

}
