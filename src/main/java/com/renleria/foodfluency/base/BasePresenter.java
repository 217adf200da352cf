/*
 * Presenter contract bound to an EmptyView subtype. attachView links the Activity or Fragment
 * view, and detachView is meant to run when that view is destroyed, after attachView.
 */
package com.renleria.foodfluency.base;

public interface BasePresenter<T extends EmptyView> {

    /**
     * Presenter绑定Activity或Fragment回调的方法.
     * @param baseView T
     */
    void attachView(T baseView);

    /**
     * Activity或Fragment销毁时，Presenter去做的相关操作
     */
    void detachView();
}
