package com.renleria.foodfluency.base;

/**
 * Pairs a view with its presenter of type T.
 */
public interface BaseView<T> {
    /**
     * 显示加载错误的提示.
     */
    void showError(String errorMsg);

    /**
     * Set the presenter.
     *
     * @param presenter T
     */
    void setPresenter(T presenter);
}
