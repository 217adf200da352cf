/*
 * Shows a pull-to-refresh, paged list of MinePriceBean entries driven by an OfferingPriceContract
 * presenter. It starts in the progress state. The presenter's setContent replaces the list,
 * showMoreContent appends a page and showError switches to the error state. The adapter triggers
 * onLoadMore at the list end unless a pull refresh is still pending, as tracked by isRefreshing.
 * mList mirrors the adapter so item taps can open the purchase detail for the tapped entry. Unlike
 * the offered-price view, this class takes no EventBus events.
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
import com.renleria.foodfluency.model.bean.viewmodel.MinePriceBean;
import com.renleria.foodfluency.presenter.contract.OfferingPriceContract;
import com.renleria.foodfluency.ui.adapter.OfferingPriceAdapter;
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

public class OfferingPriceView extends RootView implements OfferingPriceContract.View, RecyclerArrayAdapter
        .OnLoadMoreListener {
    @BindView(R.id.rv_offer_price)
    EasyRecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    /**
     * Same items and order as mAdapter. Item taps read ids from it by position, so the two lists
     * must be changed together.
     */
    List<MinePriceBean> mList = new ArrayList<>();
    OfferingPriceAdapter mAdapter;

    /**
     * Every listener calls this, so setPresenter must run before any user interaction.
     */
    OfferingPriceContract.Presenter mPresenter;

    /**
     * Set only by a pull refresh and cleared by any presenter answer; while it is true, onLoadMore
     * sends no request.
     */
    private boolean isRefreshing = false;

    public OfferingPriceView(Context context) {
        super(context);
        init();
    }

    public OfferingPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The layout is inflated before binding, and binding runs before initView, because initView
     * already uses stateLayout and rv.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_offering_price, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // The progress state shows from construction until the presenter delivers content, an
        // empty list or an error.
        showProgressView(stateLayout);
        initRecyclerView();
        initStateLayout();
    }

    private void initStateLayout() {
        // Tapping the error or empty state returns to progress and asks the presenter for the
        // first page again.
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

    /**
     * 初始化RecyvlerView
     */
    private void initRecyclerView() {
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        mAdapter = new OfferingPriceAdapter(getContext());
        //设置布局管理器
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Divider color comes from divider_color, and the height is 0.5dp converted to pixels. The
        // divider is drawn below the last item as well.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color
                .divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        //不显示头部和底部分割线
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(mAdapter);

        //设置下拉刷新
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Blocks onLoadMore until setContent, showMoreContent or showError clears the
                // flag.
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
        // After a stopMore, the no-more footer resumes load-more as soon as it is shown or tapped.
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

        // The error footer pauses paging while it is visible, and a tap on it resumes paging.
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
                // Looks up the id in mList at the tapped position and passes it, with the literal
                // "2", to the purchase detail jump.
                JumpUtil.go2PurchaseDetail(getContext(),mList.get(position).getId(),"2");
            }
        });

    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Reloads the first page behind the dialog without setting isRefreshing.
     */
    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        showDialog();
        mPresenter.onRefresh();
    }

    @Override
    public void setContent(List<MinePriceBean> list) {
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

    @Override
    public void showMoreContent(List<MinePriceBean> list) {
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
    public void setPresenter(OfferingPriceContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String error) {
        isRefreshing = false;
        EasyRecyclerUtils.setRefreshState(rv, false);
        mAdapter.pauseMore();
        showErrorView(stateLayout, error);
        hideDiaog();
    }

    @Override
    public void onLoadMore() {
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();
        }
    }

}
