/*
 * Wraps an inflated layout that holds a TwinklingRefreshLayout around a vertical RecyclerView. A
 * pull-down calls EasyListener.onRefresh. When an adapter is given through setAdapterLoadMore,
 * reaching the end of the list calls onLoad. The caller then reports the result with
 * refreshComplete, loadMoreComplete, loadMoreFailed or loadFinish.
 */
package com.renleria.foodfluency.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.refreshlayout.RefreshListenerAdapter;
import com.chad.library.adapter.base.refreshlayout.TwinklingRefreshLayout;
import com.chad.library.adapter.base.refreshlayout.header.progresslayout.ProgressLayout;
import com.renleria.foodfluency.R;

public class EasyRefreshLayout extends LinearLayout {
    View mRootView;
    TwinklingRefreshLayout refreshLayout;
    RecyclerView recyclerView;


    BaseQuickAdapter mAdapter;
    EasyListener mListener;

    public EasyRefreshLayout(Context context) {
        super(context);
        init();
    }

    public EasyRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EasyRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        mRootView= LayoutInflater.from(getContext()).inflate(R.layout.layout_easy_refresh,null);
        mRootView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        refreshLayout=(TwinklingRefreshLayout) mRootView.findViewById(R.id.refreshlayout);
        recyclerView=(RecyclerView) mRootView.findViewById(R.id.recyclerview);

        // The refresh layout's own load-more is turned off, so more data is asked for only through
        // the adapter's load-more callback.
        refreshLayout.setEnableLoadmore(false);

        if(getRootView()!=null){
            removeView(getRootView());
        }

        // Both setup steps run on the inflated views before the root is added, so the list and
        // header are ready when this view is first laid out.
        initRecyclerView();
        initRefreshLayout();
        addView(mRootView);

    }
    public void initRecyclerView(){
        recyclerView.setLayoutManager(
          new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
    }

    public void setAdapter(BaseQuickAdapter adapter){
        mAdapter=adapter;
        recyclerView.setAdapter(mAdapter);
    }

    public RecyclerView getRecyclerView (){
       return recyclerView;
    }

    /**
     * Only this setter registers the load-more callback. An adapter given through setAdapter never
     * calls onLoad.
     */
    public void setAdapterLoadMore(BaseQuickAdapter adapter){
        mAdapter=adapter;
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The listener is read when the callback fires, so setEasyListener may be called
                // before or after this method.
                if(mListener!=null)
                    mListener.onLoad();
            }
        });
    }
    public void setRefreshEanble(boolean eanble){
        refreshLayout.setEnableRefresh(eanble);
    }

    public void refreshComplete(){
        refreshLayout.onFinishRefresh();
    }

    /**
     * This and the next two methods use the stored adapter, so one of the two adapter setters must
     * have been called first.
     */
    public void loadMoreFailed(){
        mAdapter.loadMoreFail();
    }

    public void loadFinish(){
        mAdapter.loadMoreEnd();
    }

    public void loadMoreComplete(){
        mAdapter.loadMoreComplete();
    }

    public void setEasyListener(EasyListener listener){
        this.mListener=listener;
    }

    private void initRefreshLayout(){
        ProgressLayout layout=new ProgressLayout(getContext());
        layout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refreshLayout.setHeaderView(layout);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if(mListener!=null){
                    mListener.onRefresh();
                }
            }


        });

    }

    public interface EasyListener{
        void onRefresh();
        void onLoad();
    }
}
