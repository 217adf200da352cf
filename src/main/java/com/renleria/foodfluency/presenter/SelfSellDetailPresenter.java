/*
 * Fetches the detail of one sell entry by id and passes it to a view. The constructor stores the
 * context weakly, registers itself with the view and calls getContent right away. The raw reply is
 * logged; an empty reply sets null content, and any other reply is parsed into SelfDetailViewModel
 * and set. Failures go to showError with the message from the network layer.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;
import android.util.Log;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.SelfDetailViewModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.SelfSellDetailContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;

public class SelfSellDetailPresenter extends SuperPresenter implements SelfSellDetailContract.Presenter {
    SelfSellDetailContract.View mView;
    private WeakReference<Context> weakReference;
    public SelfSellDetailPresenter(SelfSellDetailContract.View view,String id,Context context) {
        mView= StringUtils.checkNotNull(view);
        weakReference = new WeakReference<>(context);
        mView.setPresenter(this);
        getContent(id);
    }

    @Override
    public void getContent(String id) {
        NetUtils.getSelfSellDetail(new HttpAsyncTask.PostFormCompleteListener()
        {
            @Override
            public void onSuccess(String res) {
                // Logs the raw reply under the tag "detail" before the empty check, so empty
                // replies are logged too.
                Log.d("detail", res);
                if(TextUtil.isEmpty(res)){
                    // An empty reply is not treated as an error here; the view receives null and
                    // decides how to show it.
                    mView.setContent(null);
                }else{
                    SelfDetailViewModel detailModel= GsonUtil.CommonJson(res,SelfDetailViewModel.class);
                    mView.setContent(detailModel);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, weakReference.get(),id);
    }
}
