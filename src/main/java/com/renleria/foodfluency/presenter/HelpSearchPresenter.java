/*
 * Connects a help-search view to this presenter: the constructor checks the view for null and
 * registers with it, and no data is loaded here.
 */
package com.renleria.foodfluency.presenter;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.presenter.contract.HelpSearchContract;
import com.renleria.foodfluency.utils.StringUtils;

public class HelpSearchPresenter extends SuperPresenter implements HelpSearchContract.Presenter {


    HelpSearchContract.View mView;
    public HelpSearchPresenter(HelpSearchContract.View view) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
    }
}
