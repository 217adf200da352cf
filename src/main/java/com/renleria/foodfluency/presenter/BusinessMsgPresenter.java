/*
 * Loads messages ten per page through NetUtils.getMsgList and hands them to the view. The
 * constructor loads the current page at once. onRefresh resets mPage to 0 and onLoadMore advances
 * it; both go through requestData. Its callback replaces the list on page 0, appends later pages,
 * and steps the page back when a later page comes back empty.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.HltSysMessage;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.BusinessMsgContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class BusinessMsgPresenter extends SuperPresenter implements BusinessMsgContract.Presenter {

    BusinessMsgContract.View mView;
    /**
     * Reused across requests; the same three keys are overwritten before each send.
     */
    HashMap<String, Object> params = new HashMap<>();
    private int mPage;
    Context mContext;
    public BusinessMsgPresenter(BusinessMsgContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        view.setPresenter(this);
        mContext = context;
        getContent();
    }

    @Override
    public void getContent() {
        requestData(mPage + "");
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        requestData(mPage + "");
    }

    @Override
    public void onLoadMore() {
        mPage++;
        getContent();
    }

    private void requestData(final String page) {
        params.put("start", page);
        params.put("size", "10");
        params.put("type", "2");
        NetUtils.getMsgList(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<HltSysMessage> list = GsonUtil.Common4JList(res, HltSysMessage.class);
                // Ignores a stale reply: a request for "1" that returns after onRefresh set mPage
                // to 0 no longer matches and is dropped.
                if (!page.equals(mPage + "")) {
                    return;
                }
                if (mPage == 0) {
                    mView.showContent(list);
                } else {
                    mView.showMoreContent(list);
                }
                // An empty later page means nothing more to load, so mPage goes back, e.g. 3 to 2,
                // and the next onLoadMore asks for 3 again.
                if (list == null || list.size() == 0) {
                    if (mPage != 0) {
                        mPage--;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // A failed load-more steps the page back so the next load asks for it again.
                if (mPage != 0) {
                    mPage--;
                }
                mView.showError(msg);
            }
        }, GsonUtil.GsonString(params), mContext);
    }
}
