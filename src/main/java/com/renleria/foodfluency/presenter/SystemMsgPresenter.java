/*
 * Loads system messages page by page into a view. The constructor calls getContent, which requests
 * the current mPage, 0 at start. onRefresh resets mPage to 0 and onLoadMore increments it first.
 * Each request writes start, a size of 10 and type 1 into the shared params map and posts it as
 * JSON through getMsgList. Successful replies for a page other than mPage are dropped, and an
 * empty or failed later page moves mPage back by one.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.HltSysMessage;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.SystemMsgContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class SystemMsgPresenter extends SuperPresenter implements SystemMsgContract.Presenter {

    SystemMsgContract.View mView;
    /**
     * Shared map rewritten on each request; it is serialized when requestData calls getMsgList, so
     * a request already sent keeps the values it carried.
     */
    HashMap<String, Object> params = new HashMap<>();
    /**
     * Starts at 0 by the field default, so the constructor's getContent requests the first page.
     */
    private int mPage;
    Context mContext;

    public SystemMsgPresenter(SystemMsgContract.View view, Context context) {
        this.mView= StringUtils.checkNotNull(view);
        this.mView.setPresenter(this);;
        this.mContext=context;
        getContent();
    }



    @Override
    public void onRefresh() {
        mPage=0;
        requestData(mPage+"");
    }

    private void requestData(final String page){
        params.put("start", page);
        params.put("size", "10");
        params.put("type", "1");
        NetUtils.getMsgList(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // The reply is parsed before the page check, so even replies that get dropped are
                // parsed.
                List<HltSysMessage> list=GsonUtil.Common4JList(res,HltSysMessage.class);
                if(!page.equals(mPage+"")){
                    return;
                }
                // Page 0 replaces the list even if it is null, and later pages append.
                if(mPage==0){
                    mView.showContent(list);

                }else {
                    mView.showMoreContent(list);
                }
                // For example, onLoadMore raises mPage to 4 and page 4 is empty: showMoreContent
                // receives the empty list and mPage returns to 3.
                if((list==null||list.size()==0)&&mPage!=0)
                    mPage--;
            }

            @Override
            public void onError(String msg) {
                // A failed load-more steps the page back so the failed page is requested again.
                if(mPage!=0){
                    mPage--;
                }
                mView.showError(msg);
            }
        },GsonUtil.GsonString(params),mContext);
    }

    @Override
    public void getContent() {
        requestData(mPage+"");
    }

    @Override
    public void onLoadMore() {
        mPage++;
        getContent();
    }
}
