/*
 * Requests NewProduct data with start 0, size 10 and type 3 and shows the parsed result. Loading
 * starts in the constructor, and onRefresh repeats the same request. onLoadMore is empty, so mPage
 * stays 0 and later pages are never requested. The reply is passed to showContent without an empty
 * or null check, and failures go to showError with the message received.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.NewProduct;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.NewProductContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.HashMap;

public class NewProductPresenter extends SuperPresenter implements NewProductContract.Presenter {
    NewProductContract.View mView;
    Context mContext;
    /**
     * Reused between requests; the three keys are rewritten each time with the same values while
     * mPage stays 0.
     */
    HashMap<String, Object> params = new HashMap<>();
    private int mPage;

    public NewProductPresenter(NewProductContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        mContext = context;
        getContent();
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        requestData(mPage + "");

    }

    private void requestData(final String page) {
        params.put("start", page);
        params.put("size", "10");
        params.put("type", "3");
        NetUtils.getNewProduct(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                NewProduct list = GsonUtil.CommonJson(res, NewProduct.class);
                mView.showContent(list);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, mContext, GsonUtil.GsonString(params));
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void getContent() {
        requestData(mPage + "");

    }
}
