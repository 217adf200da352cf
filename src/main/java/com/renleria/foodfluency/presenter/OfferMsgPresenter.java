/*
 * Loads the message list ten items at a time and fetches page 0 as soon as the presenter is built.
 * onRefresh resets mPage to 0, and onLoadMore advances it before requesting. requestData captures
 * the page it sent, so a reply for any other page is dropped. mPage is shared between these
 * callers and the callbacks, which step it back when a later page fails or comes back empty.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.HltSysMessage;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.OfferMsgContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class OfferMsgPresenter extends SuperPresenter implements OfferMsgContract.Presenter {

    OfferMsgContract.View mView;

    Context mContext;

    private int mPage;

    /**
     * One map is reused for every request, and each call overwrites the same three keys before the
     * map is serialized.
     */
    HashMap<String, Object> params = new HashMap<>();

    public OfferMsgPresenter(OfferMsgContract.View view, Context context) {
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
        NetUtils.getMsgList(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<HltSysMessage> list = GsonUtil.Common4JList(res, HltSysMessage.class);
                // Drops replies that no longer match mPage. For example, load-more sends "1", then
                // a refresh resets mPage to 0, so the late reply for "1" is ignored.
                if (!page.equals(mPage + "")) {
                    return;
                }
                // Only a reply for the current page gets here, so mPage is the page that was sent.
                if (mPage == 0) {
                    mView.showContent(list);
                } else {
                    mView.showMoreContent(list);
                }
                // An empty later page rolls mPage back, for example from 3 to 2, so the next
                // load-more asks for page 3 again.
                if ((list == null || list.size() == 0)
                        && mPage != 0) {
                    mPage--;
                }
            }

            @Override
            public void onError(String msg) {
                // A failed page after the first undoes the onLoadMore increment, so the next
                // load-more asks for the same index again.
                if (mPage != 0) {
                    mPage--;
                }
                mView.showError(msg);
            }
        }, GsonUtil.GsonString(params), mContext);
    }

    @Override
    public void getContent() {
        requestData(mPage + "");
    }

    @Override
    public void onLoadMore() {
        mPage++;
        getContent();
    }
}
