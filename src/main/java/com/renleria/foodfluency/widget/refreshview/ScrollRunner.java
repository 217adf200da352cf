/*
 * Abstract Runnable that leaves run() to subclasses and adds one public mutable flag, initially
 * false.
 */
package com.renleria.foodfluency.widget.refreshview;

public abstract class ScrollRunner implements Runnable {

    // 滑动到底部停止加载更多
    public boolean isStopLoadMore = false;
}
