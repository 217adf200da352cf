/*
 * Loads the two option lists a purchase-release form needs, count units and package formats, as
 * soon as the presenter is constructed. Both replies are parsed into Unit1B items and passed to
 * setCountUnit and setPackageFormat, each independently of the other, and failures go to
 * showError. The context is kept in a weak reference and read when each request is sent.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ReleasePurchaseContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class ReleasePurchasePresenter extends SuperPresenter implements ReleasePurchaseContract.Presenter {

    ReleasePurchaseContract.View mView;
    private WeakReference<Context> weakReference;

    public ReleasePurchasePresenter(ReleasePurchaseContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        // Assigned before getCountUnit and getPackageFormat run in the constructor, since both
        // read it through weakReference.get().
        weakReference = new WeakReference<Context>(context);
        mView.setPresenter(this);
        getCountUnit();
        getPackageFormat();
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
    public void getPackageFormat() {
        // Package formats are fetched with NetUtils.getPackageUnit and reach the view through
        // setPackageFormat.
        NetUtils.getPackageUnit(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<Unit1B> list = GsonUtil.Common4JList(res, Unit1B.class);
                mView.setPackageFormat(list);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);

            }
        }, weakReference.get());
    }

}
