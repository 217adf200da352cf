package com.renleria.foodfluency.widget.refreshview;

/**
 * 下拉刷新状态
 */
public enum XRefreshViewState {

    // 准备刷新
    STATE_READY,
    // 正在刷新
    STATE_REFRESHING,
    // 正常状态
    STATE_NORMAL,
    // 正在加载更多
    STATE_LOADING,
    // 刷新完成
    STATE_COMPLETE,
    // 加载完毕
    STATE_FINISHED,
    // 释放加载更多
    STATE_RELEASE_TO_LOADMORE
}
