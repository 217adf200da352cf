package com.renleria.foodfluency.base;

/**
 * Base of the presenters: keeps the view attached to it until detachView.
 */
public class SuperPresenter implements BasePresenter {

    protected EmptyView mBaseView;

    @Override
    public void attachView(EmptyView baseView) {
        mBaseView = baseView;
    }

    @Override
    public void detachView() {
        mBaseView = null;
    }
}
