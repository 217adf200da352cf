/*
 * Minimal presenter for the provide-release screen: it stores the view returned by
 * StringUtils.checkNotNull, registers itself through setPresenter and sends no requests.
 */
package com.renleria.foodfluency.presenter;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.presenter.contract.ReleaseProvideContract;
import com.renleria.foodfluency.utils.StringUtils;

public class ReleaseProvidePresenter extends SuperPresenter implements ReleaseProvideContract.Presenter{
    ReleaseProvideContract.View mView;

    public ReleaseProvidePresenter(ReleaseProvideContract.View view) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
    }
}
