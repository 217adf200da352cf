/*
 * Shows a pull-to-refresh, paged list of Product items inside a state layout that switches between
 * progress, content, empty and error screens. Construction inflates the layout, binds the views
 * and wires the list and state callbacks. A presenter supplied through setPresenter then answers
 * refresh and load-more requests by calling showContent, showMoreContent or showError. mList is
 * kept in step with the adapter so that a tapped position can be mapped back to its Product.
 * isRefreshing blocks load-more while a pull-to-refresh is pending, and setPresenter has to run
 * before any callback that reaches mPresenter can fire.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.contract.CompanyProductContract;
import com.renleria.foodfluency.ui.adapter.ProductAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.Util;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class CompanyProductView extends RootView implements CompanyProductContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    
    @BindView(R.id.root)
    View root;
    @BindView(R.id.rv_buy_food)
    EasyRecyclerView rv;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    /**
     * Adapter that renders the rows and carries the load-more, no-more and error footers
     * configured in initRecyclerView.
     */
    ProductAdapter mAdapter;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Holds the same rows as mAdapter, in the same order; item clicks index into it, so every add
     * or clear on the adapter is mirrored here.
     */
    private List<Product> mList = new ArrayList<>();
    /**
     * True from the start of a pull-to-refresh until the presenter answers through showContent,
     * showMoreContent or showError; onLoadMore skips requests while it is set.
     */
    private boolean isRefreshing = false;
    
    /**
     * Set only through setPresenter; the state-layout screens, the refresh listener, the empty
     * text and onLoadMore all call it, so it must be set before the user can trigger any of them.
     */
    CompanyProductContract.Presenter mPresenter;
    
    public CompanyProductView(Context context) {
        super(context);
        init();
    }
    
    public CompanyProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    /**
     * The layout is inflated into this view before ButterKnife.bind so the bound ids exist, and
     * binding has to come before initView, which uses rv, stateLayout and tv_title.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_company_product, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }
    
    private void initView() {
        initRecyclerView();
        initStateLayout();
        tv_title.setText("公司货品信息");
    }
    
    /**
     * Starts in the progress state until the presenter's first answer; tapping the error or empty
     * screen puts it back into progress and asks for a fresh first page.
     */
    private void initStateLayout() {
        showProgressView(stateLayout);
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgress();
                mPresenter.onRefresh();
            }
            
            @Override
            public void emptyClick() {
                showProgress();
                mPresenter.onRefresh();
            }
        });
    }
    
    public void showProgress() {
        showProgressView(stateLayout);
    }
    
    private void initRecyclerView() {
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        mAdapter = new ProductAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider is half a dip thick, converted to pixels for the current screen density, and
        // uses the app's divider colour.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), .5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapterWithProgress(mAdapter);
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the refresh as pending before the request so that reaching the load-more
                // footer in the meantime does not start a second request.
                isRefreshing = true;
                mPresenter.onRefresh();
            }
            
            @Override
            public void onPullDistance(int distance) {
            
            }
            
            @Override
            public void onPullEnable(boolean enable) {
            
            }
        });
        // Passing this registers onLoadMore as the callback for when the load-more footer is
        // reached.
        mAdapter.setMore(R.layout.view_more, this);
        
        // Both showing and tapping the no-more footer call resumeMore on the adapter.
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                mAdapter.resumeMore();
            }
            
            @Override
            public void onNoMoreClick() {
                mAdapter.resumeMore();
            }
        });
        
        // While the error footer shows, load-more is paused so the failed request is not repeated
        // on its own; tapping the footer resumes it.
        mAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                mAdapter.pauseMore();
            }
            
            @Override
            public void onErrorClick() {
                mAdapter.resumeMore();
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks the product up in mList rather than in the adapter, which only gives the
                // right item while the two lists hold the same items in the same order.
                JumpUtil.go2ProvideDetailActivity(getContext(), mList.get(position).getId(),mList.get(position));
            
            }
        });
    }
    
    @Override
    public boolean isActive() {
        return mActive;
    }
    
    /**
     * The view's context has to be an Activity for this cast.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        ((Activity) mContext).finish();
    }
    
    /**
     * Tapping the empty text shows a loading dialog and asks for a fresh first page.
     */
    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        showDialog();
        mPresenter.onRefresh();
    }
    
    /**
     * Answer to a refresh, replacing the whole list. Adapter and mList are both cleared first so
     * their positions stay aligned, and the loading dialog and any network-error popup are
     * dismissed. A null or empty list switches the state layout to its empty screen; otherwise the
     * content screen shows the new rows.
     */
    @Override
    public void showContent(List<Product> list) {
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        DialogUtils.dismissNetError();
        if (list != null && list.size() != 0) {
            showContentView(stateLayout);
            mAdapter.addAll(list);
            mList.addAll(list);
        } else {
            showEmptyView(stateLayout);
        }
    }
    
    /**
     * Answer to a load-more: a non-empty page is appended to both mList and the adapter, and a
     * null or empty page calls stopMore on the adapter to end paging.
     */
    @Override
    public void showMoreContent(List<Product> list) {
        hideDiaog();
        isRefreshing = false;
        if (list != null && list.size() != 0) {
            mList.addAll(list);
            mAdapter.addAll(list);
        } else {
            mAdapter.stopMore();
        }
    }
    
    @Override
    public void setPresenter(CompanyProductContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }
    
    /**
     * Clears the refresh flag and passes it to EasyRecyclerUtils.setRefreshState for rv, pauses
     * load-more, and replaces the list with the error screen showing msg; tapping that screen
     * retries through errorClick.
     */
    @Override
    public void showError(String msg) {
        isRefreshing = false;
        EasyRecyclerUtils.setRefreshState(rv, isRefreshing);
        mAdapter.pauseMore();
        showErrorView(stateLayout, msg);
        hideDiaog();
    }
    
    /**
     * Called by the adapter when the load-more footer is reached; ignored during a
     * pull-to-refresh, otherwise it shows a loading dialog and asks the presenter for the next
     * page.
     */
    @Override
    public void onLoadMore() {
        if (!isRefreshing) {
            L.d("BuyFoodListView", "onLoadMore");
            showDialog();
            mPresenter.onLoadMore();
        }
    }
}
