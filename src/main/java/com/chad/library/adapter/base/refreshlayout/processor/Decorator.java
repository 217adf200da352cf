/*
 * Base for chained touch handlers. Each one holds the shared CoContext of the refresh layout and
 * the next IDecorator in the chain, so a subclass can handle a touch event itself or pass it to
 * that next decorator.
 */
package com.chad.library.adapter.base.refreshlayout.processor;

import com.chad.library.adapter.base.refreshlayout.TwinklingRefreshLayout;

/**
 * 主要作为TwinklingRefreshLayout的onInterceptTouchEvent和onTouchEvent的委托方法
 */
public abstract class Decorator implements IDecorator {

    /**
     * Next handler in the chain. The constructor stores it as given.
     */
    protected IDecorator decorator;
    protected TwinklingRefreshLayout.CoContext cp;

    public Decorator(TwinklingRefreshLayout.CoContext processor, IDecorator decorator) {
        this.cp = processor;
        this.decorator = decorator;
    }

}
