/*
 * Drives the home screen. onRefresh starts three independent requests: hot supply items, banner
 * images and hot categories. Each request uses its own HttpAsyncTask and posts a JSONObject passed
 * through ParamsUtils.getParams. The constructor only registers with the view and loads nothing,
 * so no data appears until onRefresh is called. Banner replies are reduced to an array of image
 * URLs, categories go to the view as a list, and the hot-supply reply is parsed and logged.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Bannar;
import com.renleria.foodfluency.model.bean.Category;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.Provide;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.model.net.utils.ParamsUtils;
import com.renleria.foodfluency.presenter.contract.FirstContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstPresenter extends SuperPresenter implements FirstContract.Presenter {


    FirstContract.View mView;
    public FirstPresenter(@NonNull FirstContract.View twoView, Context context) {
        weakReference=new WeakReference<Context>(context);
        mView = StringUtils.checkNotNull(twoView);
        mView.setPresenter(this);
    }
    /**
     * A weak reference, so queued tasks do not pin the Context; each new HttpAsyncTask receives
     * whatever get() returns at that moment, possibly null.
     */
    private WeakReference<Context> weakReference;

    @Override
    public void onRefresh() {
        // The three requests start in this order but finish independently, so the view can receive
        // categories or an error before the banners.
        requestHotProvide();
        requestBanner();
        requestHotCategory();
    }

    private void requestBanner() {
        JSONObject params=new JSONObject();
        // The JSONObject returned by getParams replaces params, and that returned object is the
        // one posted.
        params = ParamsUtils.getParams(params);
        HttpAsyncTask task=new HttpAsyncTask(weakReference.get());
        task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String jsonStr) {
                List<Bannar> list = GsonUtil.Common4JList(jsonStr, Bannar.class);
                // The array length equals the list length, so an empty list produces an empty
                // array; for example, three banners fill urls[0] to urls[2] in list order.
                String[] urls=new String[list.size()];
                for (int i=0;i<list.size();i++) {
                    urls[i] = list.get(i).getImage();
                }
                mView.setBannarImgs(urls);
            }

            @Override
            public void onError(String msg) {

            }
        });
        task.execute(URLConfig.getInstance().getBanners(),params);


    }

    /**
     * 热门推荐
     */
    private void requestHotProvide() {
        JSONObject jsonObject=new JSONObject();
        try {
            // Fixed values, so this request always asks for the same single window of 10 items.
            jsonObject.put("start","1");
            jsonObject.put("size","10");
            jsonObject = ParamsUtils.getParams(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAsyncTask task=new HttpAsyncTask(weakReference.get());
        task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Log.d("FirstPresenter","jsonstr:"+jsonStr);
                Provide provide = GsonUtil.CommonJson(jsonStr, Provide.class);
                // The guard keeps get(0) from running on an empty list; the element is cast to
                // Product before its name is read.
                if (!provide.getData().isEmpty()) {
                    Log.d("FirstPresenter"," Provide:"+((Product) provide.getData().get(0)).getName()+" "+provide.getPage());
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);

            }
        });
        task.execute(URLConfig.getInstance().getHotProvide(),jsonObject);
    }

    /**
     * 请求热门分类
     */
    private void requestHotCategory() {
        JSONObject jsonObject=new JSONObject();
        try {
            // The "recommend" flag is sent as the string "1", not as a number.
            jsonObject.put("recommend","1");
            jsonObject = ParamsUtils.getParams(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAsyncTask task=new HttpAsyncTask(weakReference.get());
        task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String jsonStr) {
                L.d("FirstPresenter","res:"+jsonStr);
                List<Category> list = GsonUtil.Common4JList(jsonStr, Category.class);
                mView.setHomeCategory(list);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        });
        task.execute(URLConfig.getInstance().getHotCategory(),jsonObject);
    }



    private void getFirstPageInfo() {
        HttpAsyncTask task=new HttpAsyncTask(weakReference.get());
        task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String jsonStr) {

            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        });
        // Sends null as the parameter object to the pay-way URL.
        task.execute(URLConfig.getInstance().getPayWay() ,null);
    }
}
