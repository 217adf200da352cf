/*
 * Shows the list of ended purchases as a pull-to-refresh list that loads more items at its end,
 * driven by a PurchaseEndContract presenter. A pull, a retry from the error or empty state, a tap
 * on the empty text and a RefreshEvent on the event bus all call the presenter's onRefresh;
 * scrolling to the end calls onLoadMore. The presenter answers through showContent,
 * showMoreContent or showError. The isRefreshing flag is shared by these paths so that a page load
 * is skipped while a pull refresh is pending. setPresenter must run before any of these actions,
 * since each one dereferences mPresenter.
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
import com.renleria.foodfluency.presenter.contract.PurchaseEndContract;
import com.renleria.foodfluency.ui.adapter.PurchaseEndAdapter;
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

/**
 * Description:已结束采购
 */

public class PurchaseEndView extends RootView implements PurchaseEndContract.View, RecyclerArrayAdapter.OnLoadMoreListener{
    @BindView(R.id.rv_end)
    EasyRecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.root)
    View root;

    /**
     * mAdapter and mList hold the same items in the same order; the item click handler reads mList
     * by the adapter position, so every clear or add must touch both.
     */
    PurchaseEndAdapter mAdapter;
    List<PurchaseBean> mList = new ArrayList<>();
    PurchaseEndContract.Presenter mPresenter;
    /**
     * True from a pull refresh until the presenter answers through showContent, showMoreContent or
     * showError; onLoadMore checks it so no next page is requested while the first page is being
     * reloaded.
     */
    private boolean isRefreshing = false;

    public PurchaseEndView(Context context) {
        super(context);
        init();
    }

    public PurchaseEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters: the layout must be inflated before ButterKnife.bind, and binding must happen
     * before initView, which uses rv and stateLayout.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_end_purchase, this);
        unbinder = ButterKnife.bind(this);
        // Paired with the unregister in onDetachedFromWindow, as in PurchaseStartView.
        EventBus.getDefault().register(this);
        initView();

        // isActive reports this flag, which is set only after the view is fully built.
        mActive = true;
    }


    private void initView() {
        initRecyclerView();

        initStateLayout();
    }

    private void initStateLayout() {
        // Both the error and the empty state retry the same way: switch to the progress state and
        // reload from the first page.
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
        mAdapter = new PurchaseEndAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider is 0.5dp converted to pixels and is drawn under the last item too, but not
        // around header or footer views.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color),
                Util.dip2px(getContext(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapterWithProgress(mAdapter);
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set before the presenter is called so that a load-more triggered in
                // the meantime is ignored by onLoadMore.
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
        // This view is the load-more listener; R.layout.view_more is the footer shown for that
        // state.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // resumeMore is called both as soon as the no-more footer shows and again when it
                // is tapped.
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
                // Showing the error footer pauses further loading, and tapping it resumes.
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
                // position indexes mList, which is kept in step with the adapter; the literal "1"
                // is passed as given.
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
        // A first-page result replaces everything: both the adapter and mList are cleared before
        // the new items are added, and the loading dialog and network-error dialog are dismissed.
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        DialogUtils.dismissNetError();
        // A null or empty list switches the state layout to its empty view and leaves the list
        // empty.
        if (null == list || list.size() == 0) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            mAdapter.addAll(list);
            mList.addAll(list);
        }

    }

    @Override
    public void showMoreContent(List<PurchaseBean> list) {
        hideDiaog();
        isRefreshing = false;
        // An empty next page ends paging through stopMore; a non-empty one is appended to both
        // mList and the adapter, so positions stay aligned.
        if (null == list || list.size() == 0) {
            mAdapter.stopMore();
        } else {
            mList.addAll(list);
            mAdapter.addAll(list);
        }
    }

    @Override
    public void setPresenter(PurchaseEndContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        // Tapping the empty text reloads the first page, showing a dialog rather than the state
        // layout's progress view.
        showDialog();
        mPresenter.onRefresh();
    }

    @Override
    public void showError(String msg) {
        isRefreshing = false;
        // An error also stops a running pull refresh and pauses load-more, then shows msg in the
        // state layout's error view.
        EasyRecyclerUtils.setRefreshState(rv, false);
        mAdapter.pauseMore();
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    @Override
    public void onLoadMore() {
        // This is ignored while a pull refresh is pending; otherwise a dialog is shown and the
        // next page is requested.
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();
        }
    }

    public void showProgress() {
        showProgressView(stateLayout);
    }

    /**
     * A purchase whose quoting was ended (RefreshEvent) moves to this list, so it reloads too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseEnded(RefreshEvent refreshEvent) {
        showDialog();
        mPresenter.onRefresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init has already registered, so this check avoids a second registration on first attach;
        // after a detach has unregistered the view, reattaching registers it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The view is unregistered on every detach, so the bus stops delivering RefreshEvent to a
        // view that is off screen.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
