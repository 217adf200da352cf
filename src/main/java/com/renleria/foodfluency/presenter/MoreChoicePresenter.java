/*
 * Fetches two lookup lists for the view. The package-unit list of Unit1B items is requested as
 * soon as the presenter is built, while the PinPai list of UnitB items waits until getPinPai is
 * called. Each reply is parsed into a list and handed straight to the view, with no paging or
 * empty check. Either failure goes to showError with the message as received. The context is held
 * weakly, so a request made after it has been collected passes null to NetUtils.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.MoreChoiceContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class MoreChoicePresenter extends SuperPresenter implements MoreChoiceContract.Presenter {
    MoreChoiceContract.View mView;
    private WeakReference<Context> weakReference;

    public MoreChoicePresenter(MoreChoiceContract.View view, Context weakReference) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        // The weak reference must be set before getUnit runs on the next line, because getUnit
        // reads it to start the request.
        this.weakReference = new WeakReference<>(weakReference);
        getUnit();
    }

    @Override
    public void getUnit() {
        NetUtils.getPackageUnit(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<Unit1B>list = GsonUtil.Common4JList(res, Unit1B.class);
                mView.setPackageUnit(list);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },weakReference.get());
    }

    @Override
    public void getPinPai() {
        NetUtils.getPinPai(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<UnitB> list=GsonUtil.Common4JList(res, UnitB.class);
                mView.setPinPai(list);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },weakReference.get());
    }
}
