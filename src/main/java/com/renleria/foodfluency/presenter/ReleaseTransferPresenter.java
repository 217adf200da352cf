/*
 * Feeds a transfer-release form with option lists. The constructor fetches only the count units,
 * and package formats and logistics classes load when getPackageFormat or getLogisticsClass is
 * called through the contract. Unit lists are parsed into Unit1B and logistics classes into UnitB,
 * each going to one view setter. Any request failure is passed to showError.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ReleaseTransferContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.List;

public class ReleaseTransferPresenter extends SuperPresenter implements ReleaseTransferContract.Presenter {
    ReleaseTransferContract.View mView;
    private Context mContext;

    public ReleaseTransferPresenter(ReleaseTransferContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        // Assigned before getCountUnit, so the request started in the constructor carries the
        // context.
        mContext = context;
        getCountUnit();

    }

    @Override
    public void onRefresh() {
    }


    @Override
    public void getPackageFormat() {
        // Package formats come from NetUtils.getPackageFormat here and are parsed as Unit1B before
        // reaching setPackageFormat.
        NetUtils.getPackageFormat(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<Unit1B> list = GsonUtil.Common4JList(res,  Unit1B.class);
                mView.setPackageFormat(list);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, mContext);
    }

    @Override
    public void getCountUnit() {
        NetUtils.getCountUnit( new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<Unit1B> list = GsonUtil.Common4JList(res, Unit1B.class);
                mView.setCountUnit(list);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },mContext);
    }

    @Override
    public void getLogisticsClass() {
        NetUtils.getLogisticsClass(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // A reply that TextUtil.isEmpty treats as empty is skipped, unlike in the other
                // loaders. setLogisticsClass is then never called, so the view keeps whatever list
                // it already had and is shown no error.
                if(!TextUtil.isEmpty(res)){
                    mView.setLogisticsClass(GsonUtil.Common4JList(res, UnitB.class));
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },mContext);
    }
}
