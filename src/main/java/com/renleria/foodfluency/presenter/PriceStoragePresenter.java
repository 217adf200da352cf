/*
 * Loads three lookup lists from the server for a price-storage view and hands each parsed list to
 * the view. The constructor binds itself to the view and starts a chain: the count-unit request
 * runs first and, only when it succeeds, starts the price-unit request. The price-way request runs
 * only when the view calls getPriceWay. Every failure goes to the view's showError. Each request
 * gets the Context held weakly, so if that Context has been collected, NetUtils receives null.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.PriceStorageContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class PriceStoragePresenter extends SuperPresenter implements PriceStorageContract.Presenter{
    PriceStorageContract.View mView;

    /**
     * checkNotNull requires a non-null view. setPresenter runs before any request is started.
     */
    public PriceStoragePresenter(PriceStorageContract.View pmView, Context context) {
        this.mView = StringUtils.checkNotNull(pmView);
        weakReference = new WeakReference<>(context);
        mView.setPresenter(this);
        getCountUnit();
    }

    /**
     * Holding the Context weakly means a pending request does not keep it reachable.
     */
    private WeakReference<Context> weakReference;

    @Override
    public void getPriceWay() {
        NetUtils.getPriceWay(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<UnitB> data = GsonUtil.Common4JList(res,UnitB.class);
                mView.setPriceWay(data);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },weakReference.get());
    }

    @Override
    public void getCountUnit() {
        NetUtils.getCountUnit(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<Unit1B> data  = GsonUtil.Common4JList(res,Unit1B.class);
                mView.setCountUnit(data);
                // Price units are requested only after count units arrive. If the count-unit
                // request fails, price units are never loaded.
                getPriceUnit();
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },weakReference.get());
    }

    @Override
    public void getPriceUnit() {
        NetUtils.getPriceUnit(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<Unit1B> data  = GsonUtil.Common4JList(res,Unit1B.class);
                mView.setPriceUnit(data);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },weakReference.get());
    }
}
