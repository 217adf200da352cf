/*
 * Supplies a provide-release form with option lists fetched over the network. The constructor
 * loads count units and price units, both parsed into Unit1B, and getPriceWay, parsed into UnitB,
 * runs when callers invoke it through the contract. Each loader passes its parsed list to one view
 * setter and sends failures to showError. The loaders share no state apart from the view and the
 * stored context.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ReleaseProvideNewContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.List;

public class ReleaseProvideNewPresenter extends SuperPresenter implements ReleaseProvideNewContract.Presenter{
    ReleaseProvideNewContract.View mView;
    Context mContext;

    public ReleaseProvideNewPresenter(ReleaseProvideNewContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        // Set before getCountUnit and getPriceUnit run, since both pass mContext to NetUtils. The
        // presenter holds this context strongly for its whole lifetime.
        this.mContext = context;
        getCountUnit();
        getPriceUnit();
    }

    @Override
    public void getPriceWay() {
        NetUtils.getPriceWay(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {

                // Parsed into UnitB, while the two unit lists use Unit1B. The parsed reply goes to
                // setPriceWay with no empty check.
                List<UnitB> list = GsonUtil.Common4JList(res, UnitB.class);
                mView.setPriceWay(list);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, mContext);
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
        }, mContext);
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
        }, mContext);
    }
}
