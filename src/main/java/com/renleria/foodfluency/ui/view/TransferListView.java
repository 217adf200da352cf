/*
 * Shows a paged list of transfer entries fed by a TransferListContract.Presenter, which must be
 * set through setPresenter before any refresh or load-more callback. Pull-to-refresh, both
 * state-layout retry taps and the empty-view tap request a first page, which showContent turns
 * into either the empty state or rows. Scrolling to the end requests further pages, and
 * showMoreContent either appends them or stops loading. isRefreshing blocks load-more while a pull
 * refresh is pending, and showError switches to the error state with its message. Tapping a row
 * opens the transfer detail by id.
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
import com.renleria.foodfluency.model.bean.viewmodel.TransferListModel;
import com.renleria.foodfluency.presenter.contract.TransferListContract;
import com.renleria.foodfluency.ui.adapter.TransferListAdapter;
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

public class TransferListView extends RootView implements TransferListContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.rv_transfer)
    EasyRecyclerView rv;
    //<editor-fold desc="widget">
    @BindView(R.id.root)
    View root;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    //</editor-fold>

    TransferListContract.Presenter mPresenter;

    TransferListAdapter mAdapter;
    /**
     * mList is filled and cleared together with mAdapter, and because no header is added, its
     * indices match the row positions.
     */
    private List<TransferListModel> mList = new ArrayList<>();
    private boolean isRefreshing = false;

    public TransferListView(Context context) {
        super(context);
        init();
    }

    public TransferListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflation must happen before ButterKnife.bind, and binding before initView, because the
     * setup code uses the bound views. mActive becomes true only after all of this.
     */
    private void init() {

        mContext = getContext();
        inflate(mContext, R.layout.view_transfer_list, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }


    private void initView() {
        initRecyclerView();
        initStateLayout();
    }

    private void initStateLayout() {
        // The progress state is shown until the presenter's first result or error arrives.
        showProgressView(stateLayout);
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
        mAdapter = new TransferListAdapter(getContext());

        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        // The divider is 0.5dp thick, is drawn after the last row and is skipped for the header
        // and footer.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);//color and height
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
        // The no-more footer resumes loading when it is shown or tapped, and the error footer
        // pauses loading on show and resumes it on click.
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
                // The id is read from mList, which stays aligned with the adapter rows as noted on
                // that field.
                JumpUtil.go2TransferDetail(getContext(), mList.get(position).getId());

            }
        });
    }


    @Override
    public boolean isActive() {
        return mActive;
    }

    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        showDialog();
        mPresenter.onRefresh();
    }

    /**
     * A null or empty first page switches to the empty view, where emptyClick or the tv_empty tap
     * retries. isRefreshing is cleared only in the branch with rows, so after an empty page it
     * keeps its previous value.
     */
    @Override
    public void showContent(List<TransferListModel> list) {
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        // DialogUtils.dismissNetError is also called before the result is shown.
        DialogUtils.dismissNetError();
        if (list == null || list.size() == 0) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            mAdapter.addAll(list);
            mList.addAll(list);
            isRefreshing = false;
        }
    }

    @Override
    public void showMoreContent(List<TransferListModel> list) {
        hideDiaog();
        isRefreshing = false;
        // A null or empty page ends paging through stopMore. Otherwise the rows are appended to
        // both lists.
        if (list != null && list.size() != 0) {
            mList.addAll(list);
            mAdapter.addAll(list);
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void setPresenter(TransferListContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    /**
     * Unlike a successful result, this replaces the list with the error view showing msg. It also
     * stops the pull spinner and pauses the load-more footer.
     */
    @Override
    public void showError(String msg) {
        isRefreshing = false;
        EasyRecyclerUtils.setRefreshState(rv, isRefreshing);
        mAdapter.pauseMore();
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    @Override
    public void onLoadMore() {
        // Requests made during a pull refresh are dropped, so a page append cannot race with the
        // data replacement.
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();
        }
    }

}
