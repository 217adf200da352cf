/*
 * Registers itself as the view's presenter and holds the view; onRefresh has an empty body, so a
 * refresh leads to no request or view update from here.
 */
package com.renleria.foodfluency.presenter;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.presenter.contract.ConsultationRecordContract;
import com.renleria.foodfluency.utils.StringUtils;

public class ConsulationRecordPresenter extends SuperPresenter implements ConsultationRecordContract.Presenter {

    ConsultationRecordContract.View mView;

    public ConsulationRecordPresenter(ConsultationRecordContract.View view) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
    }

    @Override
    public void onRefresh() {

    }
}
