package com.chad.library.adapter.base.refreshlayout.processor;

import android.view.MotionEvent;

/**
 * 装饰器模式 用来组装processor
 * 主要作为TwinklingRefreshLayout的onInterceptTouchEvent和onTouchEvent的委托方法
 */
public interface IDecorator {

    /**
     * @param ev 参数
     * @return 是否分发
     */
    boolean dispatchTouchEvent(MotionEvent ev);

    /**
     * @param ev 参数
     * @return 是否拦截
     */
    boolean interceptTouchEvent(MotionEvent ev);

    /**
     * @param ev 参数
     * @return 是否处理触摸事件
     */
    boolean dealTouchEvent(MotionEvent ev);

    /**
     * 手指按下
     *
     * @param e
     */
    void onFingerDown(MotionEvent e);

    /**
     * 手指抬起
     *
     * @param e
     */
    void onFingerUp(MotionEvent e, boolean isFling);

    /**
     * Notified of a fling event when it occurs with the initial on down {@link MotionEvent} and the matching up {@link
     * MotionEvent}. The calculated velocity is supplied along the x and y axis in pixels per second.
     *
     * @param e1        The first down motion event that started the fling.
     * @param e2        The move motion event that triggered the current onFling.
     * @param velocityX The velocity of this fling measured in pixels per second along the x axis.
     * @param velocityY The velocity of this fling measured in pixels per second along the y axis.
     */
    void onFingerFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    /**
     * Notified of a scroll event.
     *
     * @param e1        The first down motion event that started the scrolling.
     * @param e2        The move motion event that triggered the current onScroll.
     * @param distanceX The distance along the X axis that has been scrolled since the last call to onScroll. This is
     *                  NOT the distance between {@code e1} and {@code e2}.
     * @param distanceY The distance along the Y axis that has been scrolled since the last call to onScroll. This is
     *                  NOT the distance between {@code e1} and {@code e2}.
     * @param offsetX   The offset along the X axis in pixels since last event
     * @param offsetY   The offset along the Y axis in pixels since last event
     */
    void onFingerScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, float offsetX, float offsetY);

}
