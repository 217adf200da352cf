/*
 * Loads the hot-search list for a search view. The constructor binds the view, keeps the Context
 * and requests the list right away. The parsed UnitB list goes to setHotSearch, and errors go to
 * showError.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ProvideHomeSearchContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.List;

public class ProvideHomeSearchPresenter extends SuperPresenter implements ProvideHomeSearchContract.Presenter {
    ProvideHomeSearchContract.View mView;
    /**
     * Stored directly, not in a WeakReference, and passed unchanged to NetUtils on every
     * getHotSearch call.
     */
    Context mContext;
    public ProvideHomeSearchPresenter(ProvideHomeSearchContract.View view, Context context) {
        this.mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        this.mContext=context;
        getHotSearch();
    }

    @Override
    public void getHotSearch() {
        NetUtils.getHotSearch(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<UnitB> unitBS = GsonUtil.Common4JList(res,UnitB.class);
                mView.setHotSearch(unitBS);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },mContext);
    }
}
