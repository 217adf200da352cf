/*
 * Loads call history of type 2, ten CallBean entries per page, through NetUtils.getHistoryPhone.
 * The constructor loads the current page at once. onRefresh resets mPage to 0 and onLoadMore
 * advances it; both end in requestData. The callback drops replies for a page other than mPage,
 * replaces the list on page 0, appends later pages and steps back after an empty later page.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.CallBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.CallInContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class CallInPresenter extends SuperPresenter implements CallInContract.Presenter {

    CallInContract.View mView;
    /**
     * Holds the start, size and type strings; they are overwritten before every request and sent
     * as JSON.
     */
    HashMap<String, String> params = new HashMap<>();
    private int mPage = 0;
    Context mContext;
    public CallInPresenter(CallInContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        mContext = context;
        getContent(context);
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        requestData(mPage + "");
    }

    private void requestData(final String page) {
        params.put("start", page);
        params.put("size", "10");
        params.put("type", "2");//1呼出2呼入
        NetUtils.getHistoryPhone(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<CallBean> list = GsonUtil.Common4JList(res, CallBean.class);
                // A reply whose page no longer equals mPage, as after a refresh during a
                // load-more, is ignored.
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
                // Undo the onLoadMore increment on failure; page 0 stays 0.
                if (mPage != 0) {
                    mPage--;
                }
                mView.showError(msg);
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
