/*
 * Binds a view that must be non-null and makes itself that view's presenter. Its refresh hook is
 * empty, so this presenter sends no requests and keeps no other state.
 */
package com.renleria.foodfluency.presenter;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.presenter.contract.PriorComNContract;
import com.renleria.foodfluency.utils.StringUtils;

public class PriorComNPresenter extends SuperPresenter implements PriorComNContract.Presenter{
    PriorComNContract.View mView;

    public PriorComNPresenter(PriorComNContract.View pmView) {
        this.mView = StringUtils.checkNotNull(pmView);
        mView.setPresenter(this);
    }

    @Override
    public void onRefresh() {

    }
}
