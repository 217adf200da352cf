/*
 * Bounce animations for over-scrolling past the top or the bottom. Each takes a velocity vy and a
 * distance dy.
 */
package com.chad.library.adapter.base.refreshlayout.processor;

public interface IAnimOverScroll {

    /**
     * 顶部越界反弹
     */
    void animOverScrollTop(float vy, int dy);

    /**
     * 底部越界反弹
     */
    void animOverScrollBottom(float vy, int dy);

}
