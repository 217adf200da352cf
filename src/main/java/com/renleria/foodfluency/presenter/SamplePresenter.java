/*
 * Stores the checked view and registers itself with setPresenter. It starts no requests, and its
 * page field begins at 1.
 */
package com.renleria.foodfluency.presenter;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.presenter.contract.SampleContract;
import com.renleria.foodfluency.utils.StringUtils;

public class SamplePresenter extends SuperPresenter implements SampleContract.Presenter{
    SampleContract.View mView;
    int page = 1;

    public SamplePresenter(SampleContract.View view) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
    }


}
