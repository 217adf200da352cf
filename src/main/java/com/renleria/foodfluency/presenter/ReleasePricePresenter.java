/*
 * Backs a price-release form with five option-list loaders: price way, count unit, level, price
 * unit and pay way. The constructor starts four of them once the context reference is set, and
 * getPayWay runs when it is called through the contract. Price way, level and pay way replies are
 * parsed into UnitB and the two unit lists into Unit1B, with each reply feeding one view setter.
 * The requests are independent, so replies may reach the view in any order, and every failure goes
 * to showError.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ReleasePriceContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class ReleasePricePresenter extends SuperPresenter implements ReleasePriceContract.Presenter {
    ReleasePriceContract.View mView;
    private WeakReference<Context> weakReference;

    public ReleasePricePresenter(ReleasePriceContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        // setPresenter runs before any request starts, so the view already holds its presenter
        // before the first reply can arrive.
        mView.setPresenter(this);
        // Assigned before the four loaders below, because each of them reads weakReference.get()
        // when it sends its request.
        weakReference = new WeakReference<Context>(context);
        getPriceWay();
        getCountUnit();
        getLevel();
        getPriceUnit();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void getPriceWay() {
        NetUtils.getPriceWay(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // These lists use UnitB: price way, level and pay way are parsed as UnitB, while
                // count and price units are parsed as Unit1B.
                List<UnitB> list = GsonUtil.Common4JList(res, UnitB.class);
                mView.setPriceWay(list);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, weakReference.get());
    }

    @Override
    public void getCountUnit() {
        NetUtils.getCountUnit(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<Unit1B> list = GsonUtil.Common4JList(res, Unit1B.class);
                mView.setCountUnit(list);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, weakReference.get());
    }

    @Override
    public void getPriceUnit() {
        NetUtils.getPriceUnit(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<Unit1B> list = GsonUtil.Common4JList(res, Unit1B.class);
                mView.setPriceUnit(list);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);

            }
        }, weakReference.get());
    }

    @Override
    public void getLevel() {
        NetUtils.getLevel(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<UnitB> list = GsonUtil.Common4JList(res, UnitB.class);
                mView.setLevel(list);

            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, weakReference.get());
    }

    @Override
    public void getPayWay() {
        // The request takes whatever weakReference.get() returns at the moment of the call, which
        // is null if the context has been collected.
        NetUtils.getPayWay(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<UnitB> list = GsonUtil.Common4JList(res, UnitB.class);
                mView.setPayWay(list);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, weakReference.get());
    }
}
