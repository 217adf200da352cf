/*
 * Shows a pull-to-refresh, paged list of ShelveingB items inside a state layout that switches
 * between progress, content, empty and error. Pull, scroll to the end, retry taps and the tv_empty
 * tap all call the presenter, which answers through showContent, showMoreContent or showError.
 * mList mirrors the adapter's items so a click position can be turned back into an item id, and
 * isRefreshing blocks load-more while a pull refresh is pending. setPresenter has to run before
 * any of these gestures, since every listener dereferences mPresenter.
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
import com.renleria.foodfluency.model.bean.viewmodel.ShelveingB;
import com.renleria.foodfluency.presenter.contract.OffShelveContract;
import com.renleria.foodfluency.ui.adapter.OffShelveAdapter;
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

public class OffShelveView extends RootView implements OffShelveContract.View, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.rv_off_shelve)
    EasyRecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    OffShelveAdapter mAdapter;
    OffShelveContract.Presenter mPresenter;
    /**
     * Kept in the same order as the adapter's items; each add or clear is done on both, so
     * mList.get(position) in the click handler matches the row that was tapped.
     */
    List<ShelveingB> mList = new ArrayList<>();
    /**
     * Set true by a pull refresh and cleared by showContent, showMoreContent and showError; while
     * true, onLoadMore does not ask the presenter for another page.
     */
    private boolean isRefreshing = false;


    public OffShelveView(Context context) {
        super(context);
        init();
    }

    public OffShelveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters: the layout is inflated before binding so the bound ids exist, and initView
     * runs after binding because it uses rv and stateLayout.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_off_shelve, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    private void initView() {
        initRecyclerView();
        initStateLayout();
    }

    private void initStateLayout() {
        // Both retry taps, on the error state and on the empty state, show the progress state and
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
        mAdapter = new OffShelveAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A divider 0.5 dp thick, converted to pixels for this context, drawn after the last item
        // but not around header or footer views.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color),
                Util.dip2px(getContext(), 0.5f), 0, 0);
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
        // This view is the load-more listener, so reaching the end of the list calls onLoadMore.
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
        // When the error footer appears, paging is paused until the user taps it.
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
                // The numeric id becomes a string by concatenation with an empty string; the third
                // argument is passed as null.
                JumpUtil.go2ProvideDetailActivity(getContext(), mList.get(position).getId() + "", null);
            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Shows the loading dialog and reloads; showContent or showError hide the dialog again.
     */
    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        showDialog();
        mPresenter.onRefresh();
    }


    @Override
    public void showContent(List<ShelveingB> list) {
        // Both the adapter and mList are emptied before adding, so a refresh replaces the list
        // instead of appending to it; a null or zero-size list switches to the empty state.
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        DialogUtils.dismissNetError();
        if (list == null || list.size() == 0) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            mList.addAll(list);
            mAdapter.addAll(list);
        }
    }

    @Override
    public void showMoreContent(List<ShelveingB> list) {
        hideDiaog();
        isRefreshing = false;
        // An empty page ends paging through stopMore; otherwise the page is appended to both mList
        // and the adapter in the same order.
        if (list == null || list.size() == 0) {
            mAdapter.stopMore();
        } else {
            mList.addAll(list);
            mAdapter.addAll(list);
        }
    }

    @Override
    public void setPresenter(OffShelveContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        isRefreshing = false;
        // Stops the pull-refresh spinner and pauses paging, then shows the error state with the
        // given message.
        EasyRecyclerUtils.setRefreshState(rv, false);
        mAdapter.pauseMore();
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    @Override
    public void onLoadMore() {
        // Skipped while a pull refresh is pending so the two requests do not both add items; the
        // dialog shown here is hidden by showMoreContent or showError.
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();
        }
    }

    public void showProgress() {
        showProgressView(stateLayout);
    }
}
