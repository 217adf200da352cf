/*
 * Shows a market's price history for one month, reading a per-month cache before using the
 * network. getContent stores the month and year, then reads the SPUtils cache in a background
 * AsyncTask keyed by month followed by year. A cache hit is rendered directly; a miss calls
 * requestData, which stores the server reply under the same key and then renders it. An empty
 * reply is cached as the text "null", so returning to that month later shows empty content without
 * a new request.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.HistroyMarketModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.HistoryMarketContract;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.calendar.CalendarDay;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.HashMap;
import java.util.List;

public class HistoryMarketPresenter extends SuperPresenter implements HistoryMarketContract.Presenter {
    HashMap<String,String> cahce=new HashMap<>();
    HistoryMarketContract.View mView;
    Context mContext;
    public HistoryMarketPresenter(HistoryMarketContract.View view, Context context,String id) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        this.str_id = id;
        mContext = context;
        CalendarDay today = CalendarDay.today();
        String month;
        // The month string is getMonth()+1, padded to two digits: getMonth() 2 gives "03" and
        // getMonth() 10 gives "11", so cache keys keep a fixed-width month.
        if (today.getMonth()<9){
            month="0"+(today.getMonth()+1);
        }else{
            month=""+(today.getMonth()+1);
        }
        getContent(month,""+today.getYear());

    }
   /**
    * Kept in fields because the background task and its onPostExecute read them after getContent
    * has returned, not the method arguments.
    */
   String paramMonth,paramYear;
    @Override
    public void onRefresh(String month, String year) {
        getContent(month,year);
    }

    @Override
    public void getContent(String month, String year) {
       this.paramMonth=month;
        this.paramYear=year;
        // Without a Context the cache cannot be read, so processResult(null) shows the no-data
        // error at once.
        if (mContext==null)
           processResult(null);
        else

        new AsyncTask<Void,Void,String>(){

            @Override
            protected String doInBackground(Void... voids) {
                // The key is month then year with no separator, for example "03" followed by the
                // year string.
                String historyMarket = SPUtils.getHistoryMarket(mContext, paramMonth + paramYear);
                return historyMarket;
            }

            @Override
            protected void onPostExecute(String s) {
                if (TextUtil.isEmpty(s)){
                    requestData(paramMonth,paramYear);
                }else{
                    processResult(s);
                }
            }


        }.execute();



    }

    private void processResult(String jsonStr) {
        if (TextUtil.isEmpty(jsonStr)){
            mView.showError("暂无数据");

        }else if("null".equals(jsonStr)){
            mView.setContent(null);
        }else{

            List<HistroyMarketModel> list = GsonUtil.Common4JList(jsonStr, HistroyMarketModel.class);
            mView.setContent(list);

        }
    }
    /**
     * The market id sent with every history request; it is set once in the constructor.
     */
    String str_id;
private void requestData(final String month, final String year){
    final String key=month+year;
    NetUtils.getMarketHistory(new HttpAsyncTask.PostFormCompleteListener() {
        @Override
        public void onSuccess(String jsonStr) {
            if (TextUtil.isEmpty(jsonStr)){
                // Caches the "null" marker so later visits to this month skip the network and take
                // the "null" branch in processResult.
                SPUtils.setHistoryMarketCache(mContext,key,"null");
                mView.showError("暂无数据");

            }else{
                SPUtils.setHistoryMarketCache(mContext,key,jsonStr);
                processResult(jsonStr);
            }
        }

        @Override
        public void onError(String msg) {
            mView.showError(msg);

        }
    },mContext,str_id,month,year);
}

}
