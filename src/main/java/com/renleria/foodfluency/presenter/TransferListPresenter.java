/*
 * Fetches a paged list of TransferListModel items and passes page 0 to the view's showContent and
 * later pages to showMoreContent. onRefresh resets mPage to 0, onLoadMore increments it, and both
 * request through requestData. mPage sets which page is asked for and decides whether a reply is
 * still wanted.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.TransferListModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.TransferListContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class TransferListPresenter extends SuperPresenter implements TransferListContract.Presenter {

    Context mContext;
    /**
     * Reused by every request, which overwrites the same three keys and serializes the map when
     * the request starts.
     */
    HashMap<String,Object> params=new HashMap<>();
    TransferListContract.View mView;
    private int mPage;
    public TransferListPresenter(TransferListContract.View view, Context context){
        mView= StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        mContext=context;
        // mPage is still 0 here, so the first page loads at construction.
        getContent();
    }

    @Override
    public void onRefresh() {
        mPage=0;
        requestData(""+mPage);
    }

    private void requestData(final String page){
        params.put("start",page);
        params.put("size","10");
        params.put("type","1");
        NetUtils.getMyService(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<TransferListModel> list= GsonUtil.Common4JList(res,TransferListModel.class);
                // Drops stale replies: if onRefresh resets mPage to 0 while page 2 is in flight,
                // "2" no longer equals "0" and that list is ignored.
                if(!page.equals(mPage+"")){
                    return;
                }
                // Only a reply for the current page gets here, so mPage is the page that was sent.
                if (mPage==0) {
                    mView.showContent(list);
                }else {
                    mView.showMoreContent(list);
                }
                // an empty follow-up page rolls the page counter back
                if ((list==null||list.size()==0)&&mPage!=0)
                    mPage--;
            }

            @Override
            public void onError(String res) {
                // Undoes onLoadMore's increment, so a failed page 2 leaves mPage at 1 and the next
                // load-more asks for 2 again.
                if (mPage!=0)
                    mPage--;
                mView.showError(res);
            }
        }, GsonUtil.GsonString(params),mContext);
    }

    @Override
    public void getContent() {
        requestData(""+mPage);
    }

    @Override
    public void onLoadMore() {
        mPage++;
        getContent();
    }
}
