/*
 * Binds itself to its view as the presenter and does nothing else; onRefresh is empty and no data
 * is loaded.
 */
package com.renleria.foodfluency.presenter;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.presenter.contract.MyProvideContract;
import com.renleria.foodfluency.utils.StringUtils;

public class MyProvidePresenter extends SuperPresenter implements MyProvideContract.Presenter {
    MyProvideContract.View mView;

    public MyProvidePresenter(MyProvideContract.View view) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
    }

    @Override
    public void onRefresh() {

    }
}
