/*
 * Shows a list of PurchaseBean entries with pull-to-refresh, load-more and a StateLayout that
 * switches between progress, empty, error and content states. Pulls, state-view taps, empty-view
 * taps and RefreshEvent posts on EventBus each reload the list through the presenter; reaching the
 * footer asks the presenter for the next page. Results come back through showContent,
 * showMoreContent or showError. mList mirrors the adapter for item-click lookups, and isRefreshing
 * stops load-more while a pull refresh is pending. The view registers with EventBus when built,
 * unregisters when detached, and registers again on each later attach.
 */
package com.renleria.foodfluency.ui.view;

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
import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.model.bean.event.RefreshEvent;
import com.renleria.foodfluency.presenter.contract.PurchaseStartContract;
import com.renleria.foodfluency.ui.adapter.PurchaseStartAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseStartView extends RootView implements PurchaseStartContract.View, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.rv_start)
    EasyRecyclerView rv;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    PurchaseStartContract.Presenter mPresenter;
    PurchaseStartAdapter mAdapter;
    /**
     * Kept in the same order as mAdapter, so an item click can look up its id by position.
     */
    List<PurchaseBean> mList = new ArrayList<>();

    /**
     * Set by a pull refresh and cleared by each presenter callback; while it is true, onLoadMore
     * does nothing.
     */
    private boolean isRefreshing = false;

    public PurchaseStartView(Context context) {
        super(context);
        init();
    }

    public PurchaseStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_start_purchase, this);
        unbinder = ButterKnife.bind(this);
        // Registering here means the first onAttachedToWindow finds the view already registered
        // and skips registering; EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);

        initView();
        mActive = true;
    }

    private void initView() {
        initRecyclerView();
        initStateLayout();

    }

    private void initStateLayout() {
        // Tapping either the error or the empty state switches the layout to progress and reloads.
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

    private void initRecyclerView() {
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        mAdapter = new PurchaseStartAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapterWithProgress(mAdapter);
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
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
        mAdapter.setMore(R.layout.view_more, this);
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
                // Looks up the id through mList, so mList must stay in step with the adapter's
                // positions.
                JumpUtil.go2PurchaseDetail(getContext(), mList.get(position).getId(), "1");

            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void showContent(List<PurchaseBean> list) {
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        DialogUtils.dismissNetError();
        if (list == null || list.size() == 0) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            mAdapter.addAll(list);
            mList.addAll(list);
        }
    }

    /**
     * Delivered on the main thread, so the dialog and presenter call run on the UI thread; any
     * posted RefreshEvent reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseDetail(RefreshEvent refreshEvent) {
        showDialog();
        mPresenter.onRefresh();
    }


    @Override
    public void showMoreContent(List<PurchaseBean> list) {
        hideDiaog();
        isRefreshing = false;
        if (list == null || list.size() == 0) {
            mAdapter.stopMore();
        } else {
            mList.addAll(list);
            mAdapter.addAll(list);

        }
    }

    @Override
    public void setPresenter(PurchaseStartContract.Presenter presenter) {
        this.mPresenter = StringUtils.checkNotNull(presenter);
    }

    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        showDialog();
        mPresenter.onRefresh();
    }

    @Override
    public void showError(String msg) {
        isRefreshing = false;
        EasyRecyclerUtils.setRefreshState(rv, false);
        mAdapter.pauseMore();
        showErrorView(stateLayout, msg);

        hideDiaog();
    }

    @Override
    public void onLoadMore() {
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check avoids a second registration, because init already registered the
        // view before its first attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Any dialog is cancelled and the subscription removed before detaching, so no
        // RefreshEvent reaches a view that is off screen.
        DialogUtils.canceDialog();
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();

    }

    public void showProgress() {
        showProgressView(stateLayout);
    }
}
