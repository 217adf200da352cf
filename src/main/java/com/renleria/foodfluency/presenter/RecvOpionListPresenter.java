/*
 * Loads pages of IntentionModel records of type 2, ten per page, through NetUtils.getMineOpion for
 * a list view. onRefresh resets mPage to 0 and requests that page, while onLoadMore increments
 * mPage and requests it through getContent. The request map is a field, so each call overwrites
 * start, size and type in the same map before GsonUtil.GsonString serializes it. A reply for a
 * page other than the current mPage is dropped. Page 0 replaces the list and later pages are
 * appended.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.IntentionModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.RecvOpionListContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class RecvOpionListPresenter extends SuperPresenter implements RecvOpionListContract.Presenter{
    RecvOpionListContract.View mView;
    HashMap<String, String> params = new HashMap<>();
    private int mPage = 0;
    Context mContext;

    public RecvOpionListPresenter(RecvOpionListContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        this.mContext = context;
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        requestData(mPage + "");
    }


    private void requestData(final String page) {
        params.put("start", page);
        params.put("size", "10");
        params.put("type", "2");
        NetUtils.getMineOpion(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // The reply is parsed before the stale-page check. A null or empty list still
                // reaches the view, and only after that is a later page stepped back, so the next
                // load-more repeats it.
                List<IntentionModel> list = GsonUtil.Common4JList(res, IntentionModel.class);
                if (!page.equals(mPage + "")) {
                    return;
                }
                if (mPage == 0) {
                    mView.showContent(list);
                } else {
                    mView.showMoreContent(list);
                }
                if (list == null || list.size() == 0) {
                    if (mPage != 0) {
                        mPage--;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
                if (mPage != 0) {
                    mPage--;
                }
            }
        }, GsonUtil.GsonString(params), mContext);
    }


    @Override
    public void getContent(Context context) {

        requestData(mPage + "");
    }

    @Override
    public void onLoadMore() {
        mPage++;
        getContent(mContext);
    }
}
