/*
 * Loads help-center entries page by page, optionally limited to common problems or to a search
 * term, and shows them in the view. onRefresh resets mPage to 0 and onLoadMore advances it. Both
 * then call requestData, which builds a new parameter map each time and posts it as JSON via
 * NetUtils.getHelpCenter. The constructor starts with an unfiltered first page.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.HelpCenterM;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.HelpCenterContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.HashMap;
import java.util.List;

public class HelpCenterPresenter extends SuperPresenter implements HelpCenterContract.Presenter {
    HelpCenterContract.View mView;
    Context mContext;
    public HelpCenterPresenter(HelpCenterContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        mContext = context;
        onRefresh("","");
    }

    /**
     * The page counter shared by refresh, load-more and the reply check; it starts at 0 and is
     * only decremented after an empty later page.
     */
    private int mPage;
    HashMap<String,Object> params=new HashMap();
    @Override
    public void getContent() {

    }

    @Override
    public void onRefresh(String common, String search) {

        mPage=0;
        requestData(mPage+"",common,search);

    }

    private void requestData(final String page, String common, String search) {
       HashMap<String,Object> params=new HashMap();
        params.put("start",page);
        params.put("size","10");
        // Any non-empty common string only turns on commonProblem=1; its text is not sent, unlike
        // search, which is sent as given.
        if (!TextUtil.isEmpty(common)){
            params.put("commonProblem","1");
        }
        if (!TextUtil.isEmpty(search)){
            params.put("search",search);
        }

        NetUtils.getHelpCenter(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String jsonStr) {
                List<HelpCenterM> list = GsonUtil.Common4JList(jsonStr, HelpCenterM.class);
                // A reply for a page that is no longer current is ignored; for example, page "2"
                // arriving after a refresh has reset mPage to 0.
                if (!page.equals(mPage+"")){
                    return;
                }
                if (mPage==0){
                    mView.showContent(list);
                }else{
                    mView.showMoreContent(list);
                }
                // If load-more asks for page 3 and gets nothing, mPage goes back to 2, so the next
                // load-more requests page 3 again.
                if ((list==null||list.size()==0)&&mPage!=0){
                    mPage--;
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);

            }
        }, GsonUtil.GsonString(params),mContext);
    }

    @Override
    public void onLoadMore(String common, String search) {
        mPage++;
        requestData(mPage+"",common,search);
    }
}
