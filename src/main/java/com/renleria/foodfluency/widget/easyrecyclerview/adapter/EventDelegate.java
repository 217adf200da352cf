/*
 * Declares the load-more operations an adapter hands to a delegate: reporting added data,
 * clearing, stopping, pausing or resuming loading, and installing the footer views and listeners
 * for the more, no-more and error states.
 */
package com.renleria.foodfluency.widget.easyrecyclerview.adapter;

import android.view.View;

/**
 * 适配器(Event)的代理。
 */
public interface EventDelegate {

    void addData(int length);

    void clear();

    void stopLoadMore();

    void pauseLoadMore();

    void resumeLoadMore();

    void setLoadMore(boolean isLoadMore);

    /**
     * Each footer state takes either a layout resource id or a ready View, with that state's
     * listener.
     */
    void setMore(int res, RecyclerArrayAdapter.OnMoreListener listener);

    void setMore(View view, RecyclerArrayAdapter.OnMoreListener listener);

    void setNoMore(int res, RecyclerArrayAdapter.OnNoMoreListener listener);

    void setNoMore(View view, RecyclerArrayAdapter.OnNoMoreListener listener);

    void setErrorMore(int res, RecyclerArrayAdapter.OnErrorListener listener);

    void setErrorMore(View view, RecyclerArrayAdapter.OnErrorListener listener);
}
