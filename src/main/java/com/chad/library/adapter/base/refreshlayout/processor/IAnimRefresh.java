package com.chad.library.adapter.base.refreshlayout.processor;

/**
 * Header and footer movement animations. The move methods take a float vy, while the hide methods
 * take an int vy.
 */
public interface IAnimRefresh {

    /**
     * 头部视图带速度移动
     *
     * @param vy
     */
    void scrollHeadByMove(float vy);

    /**
     * 底部视图带速度移动
     *
     * @param vy
     */
    void scrollBottomByMove(float vy);

    /**
     * 处理释放头部
     */
    void animHeadToRefresh();

    /**
     * 顶部头部回弹
     *
     * @param withAnim
     */
    void animHeadBack(boolean withAnim);

    /**
     * 处理释放底部
     */
    void animBottomToLoad();

    /**
     * 底部头部回弹
     * @param withAnim
     */
    void animBottomBack(boolean withAnim);

    /**
     * 带速度隐藏头部
     *
     * @param vy
     */
    void animHeadHideByVy(int vy);

    /**
     * 带速度隐藏底部
     *
     * @param vy
     */
    void animBottomHideByVy(int vy);
}
