package com.renleria.foodfluency.widget.refreshview.listener;

/**
 * 自动加载更多的接口, 自行实现滑动到底部的业务逻辑
 */
public interface OnBottomLoadMoreTime {

    /**
     * 是否滑动到底部
     * @return true: 滑动到底部, false 未滑动到底部
     */
    public boolean isBottom();
}
