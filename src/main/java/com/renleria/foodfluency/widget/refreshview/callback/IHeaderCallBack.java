package com.renleria.foodfluency.widget.refreshview.callback;

/**
 * 下拉刷新布局回调接口
 */
public interface IHeaderCallBack {

    /**
     * 准备刷新
     */
    public void onStateReady();

    /**
     * 刷新中...
     */
    public void onStateRefreshing();

    /**
     * 结束刷新
     * @param hideHeader true ,隐藏headerView
     */
    public void onStateFinish(boolean hideHeader);

    /**
     * 恢复正常状态
     */
    public void onStateNormal();

    /**
     * 获取头部刷新的高度
     */
    public int getHeaderHeight();

    /**
     * 隐藏header-view
     */
    public void hide();

    /**
     * 显示header-view
     */
    public void show();

    /**
     * 设置刷新时间
     *
     * @param lastRefreshTime
     */
    public void setRefreshTime(long lastRefreshTime);

    /**
     * 拉动百分比
     *
     * @param fraction
     */
    public void onHeaderMove(double fraction, int moved, int deltaY);

}
