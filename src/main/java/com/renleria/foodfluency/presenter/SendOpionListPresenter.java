/*
 * Loads a paged list of the user's entries, parsed as IntentionModel, into a view. The constructor
 * requests the first page at once through getContent. onRefresh resets mPage to 0 and onLoadMore
 * increments it, and requestData writes start, a size of 10 and type 1 into the shared params map
 * before posting it. Successful replies for a page other than mPage are ignored; page 0 replaces
 * the list and later pages append.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.IntentionModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.SendOpionListContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class SendOpionListPresenter extends SuperPresenter implements SendOpionListContract.Presenter {

    SendOpionListContract.View mView;
    /**
     * Reused by every request; values are overwritten and serialized when each call is made.
     */
    HashMap<String, String> params = new HashMap<>();
     private int mPage=0;
    Context mContext;
    public SendOpionListPresenter(SendOpionListContract.View view, Context context) {
        this.mView= StringUtils.checkNotNull(view);
        this.mView.setPresenter(this);
        this.mContext=context;
        getContent(context);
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
        NetUtils.getMineOpion(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<IntentionModel> list=GsonUtil.Common4JList(res,IntentionModel.class);
                // The captured page string must match the current mPage; for example, a reply for
                // "2" after a refresh to 0 is dropped.
                if(!page.equals(mPage+"")){
                    return;
                }
                if(mPage==0){
                    mView.showContent(list);
                }else{
                    mView.showMoreContent(list);
                }
                // An empty later page steps mPage back; for example, an empty page 3 leaves mPage
                // at 2.
                if((list==null||list.size()==0)&&mPage!=0){
                    mPage--;
                }
            }

            @Override
            public void onError(String msg) {
                mView. showError(msg);
                // On failure, mPage steps back whenever it is above 0; the failed page is not
                // compared with mPage here.
                if(mPage!=0){
                    mPage--;
                }
            }
        },GsonUtil.GsonString(params),mContext);
    }

    @Override
    public void getContent(Context context) {
        // The context argument is not used; the request always goes with the stored mContext and
        // the current mPage.
        requestData(mPage+"");

    }

    @Override
    public void onLoadMore() {
        mPage++;
        getContent(mContext);
    }
}
