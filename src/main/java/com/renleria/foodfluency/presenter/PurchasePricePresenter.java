/*
 * Pages through price entries for one purchase id, filtered by a type, ten per page. The
 * constructor starts with type "1" and refreshes. onRefresh and onLoadMore both store the type
 * they are given and set mPage before requestData sends id, start, size and type. A reply is
 * applied only if its page still equals mPage, and an empty, "null" or failed load-more steps
 * mPage back.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.PurchasePriceM;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.PurchasePriceContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class PurchasePricePresenter extends SuperPresenter implements PurchasePriceContract.Presenter{
    PurchasePriceContract.View mView;
    int mPage = 0;
    private WeakReference<Context> weakReference;

    String str_id;

    /**
     * Kept between calls, so every request uses the type from the most recent onRefresh or
     * onLoadMore.
     */
    String str_type;

    public PurchasePricePresenter(PurchasePriceContract.View view, Context context,String id) {
        mView = StringUtils.checkNotNull(view);
        weakReference = new WeakReference<Context>(context);
        mView.setPresenter(this);
        str_id = id;
        str_type="1";
        onRefresh(str_type);
    }


    private void getContent() {
        requestData(mPage + "");
    }

    private void requestData(final String page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", str_id);
        map.put("start", "" + page);
        map.put("size", "10");
        map.put("type",str_type);
        String jsonStr = GsonUtil.BeanToGsonStr(map);
        NetUtils.getPurchasePrice(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // Example: onLoadMore sends "2", then onRefresh resets mPage to 0; the reply for
                // "2" no longer matches and is dropped.
                if (!page.equals(mPage + "")) {
                    return;
                }
                // A literal "null" body is treated as empty, and a load-more page is stepped back.
                if (TextUtil.isEmpty(res) || res.equals("null")) {
                    if (mPage != 0) {
                        mPage--;
                    }
                    mView.showError("暂无数据");
                } else {
                    // The reply is a wrapper object, so emptiness is judged by its inner list
                    // below and not by the object.
                    PurchasePriceM list = GsonUtil.CommonJson(res,PurchasePriceM.class);
                    if (mPage == 0) {
                        mView.showContent(list);
                    } else {
                        mView.showMoreContent(list);
                    }
                    // Example: page 3 returns an empty inner list, so mPage becomes 2 and the next
                    // onLoadMore asks for 3 again.
                    if ((list.getList() == null || list.getList().size() == 0) && mPage != 0) {
                        mPage--;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // A failed load-more returns to the previous page; page 0 never goes below 0.
                if (mPage != 0) {
                    mPage--;
                }
                mView.showError(msg);
            }
        }, jsonStr, weakReference.get());
    }


    @Override
    public void onRefresh(String type) {
        // Switching type through a refresh restarts at page 0, so lists for different types are
        // never mixed.
        str_type= type;
        mPage = 0;
        getContent();
    }

    @Override
    public void onLoadMore(String type) {
        str_type= type;
        // The type is stored before mPage moves, so the next page is requested with the caller's
        // current type.
        mPage++;
        getContent();
    }



}
