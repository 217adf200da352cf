package com.renleria.foodfluency.widget.refreshview.listener;

/**
 * 判断是否在顶部，刷新用
 */
public interface OnTopRefreshTime {

    /**
     * 是否在顶部
     * @return true: 在顶部, false: 不顶部
     */
    public boolean isTop();
}
