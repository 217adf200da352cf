/*
 * Fetches the two option lists a release form needs, count units and price units, when the
 * presenter is constructed. Each request parses its reply into Unit1B items with
 * GsonUtil.Common4JList and hands them to its own view setter. The two replies can therefore
 * arrive in either order without affecting each other, and any failure is reported through
 * showError.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ReleaseOpionContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class ReleaseOpionPresenter extends SuperPresenter implements ReleaseOpionContract.Presenter {
    ReleaseOpionContract.View mView;
    /**
     * Weak so the presenter does not keep the context alive. Each request reads get() at send
     * time, so the reference is assigned first in the constructor, before either request starts.
     */
    private WeakReference<Context> weakReference;

    public ReleaseOpionPresenter(ReleaseOpionContract.View view, Context context) {
        weakReference = new WeakReference<>(context);
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        getCountUnit();
        getPriceUnit();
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

}
