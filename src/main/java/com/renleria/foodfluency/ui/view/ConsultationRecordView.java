/*
 * Implements the consultation-record view contract with no behaviour: isActive always returns
 * false, and setPresenter and showError do nothing.
 */
package com.renleria.foodfluency.ui.view;

import com.renleria.foodfluency.presenter.contract.ConsultationRecordContract;

public class ConsultationRecordView implements ConsultationRecordContract.View {
    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setPresenter(ConsultationRecordContract.Presenter presenter) {

    }

    @Override
    public void showError(String msg) {

    }
}
