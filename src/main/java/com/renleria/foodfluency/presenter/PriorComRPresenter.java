/*
 * Binds a view that must be non-null and registers itself as that view's presenter. onRefresh has
 * an empty body, so nothing is ever fetched or stored here.
 */
package com.renleria.foodfluency.presenter;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.presenter.contract.PriorComRContract;
import com.renleria.foodfluency.utils.StringUtils;

public class PriorComRPresenter extends SuperPresenter implements PriorComRContract.Presenter{
    PriorComRContract.View mView;

    public PriorComRPresenter(PriorComRContract.View pmView) {
        this.mView = StringUtils.checkNotNull(pmView);
        mView.setPresenter(this);
    }

    @Override
    public void onRefresh() {

    }
}
