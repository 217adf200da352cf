/*
 * Shows a pull-to-refresh, load-more list of Product entries, with a StateLayout showing progress,
 * empty, error or content. Once the views are wired, the constructor switches to the progress
 * screen. Refresh requests from swipe, state-screen taps or the empty text go to the presenter's
 * onRefresh, which answers with showContent or showError. Footer-driven onLoadMore requests are
 * answered with showMoreContent. mList tracks the adapter's items for click handling, and the
 * presenter must be set before any callback fires.
 */
package com.renleria.foodfluency.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.presenter.contract.ShelveingContract;
import com.renleria.foodfluency.ui.adapter.ShelveingAdapter;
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

public class ShelveingView extends RootView implements ShelveingContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.rv_shelving)
    EasyRecyclerView rv;
    ShelveingAdapter mAdapter;
    ShelveingContract.Presenter mPresenter;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.root)
    View root;
    /**
     * Filled and cleared alongside mAdapter in the same order, so an adapter position is also an
     * index here.
     */
    List<Product> mList = new ArrayList<>();
    /**
     * Raised on pull refresh and lowered by any result or error; onLoadMore sends nothing while it
     * is raised.
     */
    private boolean isRefreshing = false;

    public ShelveingView(Context context) {
        super(context);
        init();
    }

    public ShelveingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflate, bind, then wire: initView needs the bound rv and stateLayout. Progress is shown
     * after wiring, so the state layout starts in loading.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_shelveing, this);
        unbinder = ButterKnife.bind(this);
        initView();
        showProgressView(stateLayout);
        mActive = true;
    }

    private void initView() {
        initRecyclerView();
        initStateLayout();
    }

    private void initStateLayout() {
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                mPresenter.onRefresh();
            }

            @Override
            public void emptyClick() {
                showProgressView(stateLayout);
                mPresenter.onRefresh();
            }
        });
    }

    private void initRecyclerView() {
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        mAdapter = new ShelveingAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources()
                .getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapterWithProgress(mAdapter);
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
               isRefreshing=true;
                mPresenter.onRefresh();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }

        });
        // Paging resumes when the no-more footer shows or is tapped. It pauses while the error
        // footer is shown until that footer is tapped.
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
        // Passes the tapped Product's id with null as the second argument; mList must still match
        // the adapter for the index to be right.
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                JumpUtil.go2ProvideDetailActivity(getContext(), mList.get(position).getId(), null);
            }
        });
    }

    /**
     * Reloads behind a dialog instead of the progress screen that the state-layout retries use.
     */
    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        showDialog();
        mPresenter.onRefresh();
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Empties both lists before refilling, so a refresh never duplicates rows. A null or empty
     * list leads to the empty screen.
     */
    @Override
    public void showContent(List<Product> list) {
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        if (list == null || list.size() == 0) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            mList.addAll(list);
            mAdapter.addAll(list);
        }
    }

    /**
     * A null or empty page ends paging via stopMore. Otherwise the page is appended to mList and
     * then to the adapter, and the logged size is the running total.
     */
    @Override
    public void showMoreContent(List<Product> list) {
        isRefreshing = false;
        hideDiaog();
        if (list == null || list.size() == 0) {
            mAdapter.stopMore();
        } else {
            mList.addAll(list);
            Log.d("ShelveingView", "size:" + mList.size());
            mAdapter.addAll(list);
        }
    }

    /**
     * Must run before any refresh, retry or load-more callback, all of which call mPresenter.
     */
    @Override
    public void setPresenter(ShelveingContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    /**
     * Hides the swipe spinner and pauses paging before showing msg on the error screen.
     */
    @Override
    public void showError(String msg) {
        isRefreshing = false;
        EasyRecyclerUtils.setRefreshState(rv, false);

        mAdapter.pauseMore();
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    /**
     * Skipped during a pull refresh, so a reload and a page request never go out together.
     */
    @Override
    public void onLoadMore() {
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();
        }
    }
}
