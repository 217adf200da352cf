/*
 * Shows one origin's header (logo, name and details) above a two-column staggered grid of
 * products, as the view half of OriginDirectMoreContract. Construction inflates and binds the
 * layout, then builds the grid, its header and the retry handlers. The presenter must be set
 * through setPresenter before any pull, retry or load-more fires, because those paths call it
 * directly. setContent replaces the header and the whole list, showMoreContent appends a page, and
 * showError switches to the error screen. mList mirrors the adapter's items so clicks can find the
 * tapped product, and isRefreshing blocks load-more while a pull-to-refresh is in flight.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.viewmodel.OriginDirectMoreM;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.presenter.contract.OriginDirectMoreContract;
import com.renleria.foodfluency.ui.adapter.OriginDirectMoreAdapter;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class OriginDirectMoreView extends RootView implements OriginDirectMoreContract.View,
        RecyclerArrayAdapter.OnLoadMoreListener {

    ImageView iv_header;
    OriginDirectMoreAdapter mAdapter;
    @BindView(R.id.rv_main)
    EasyRecyclerView rv_main;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    TextView tv_name, tv_content;
    View headView;
    OriginDirectMoreContract.Presenter mPresenter;
    /**
     * Kept in step with the adapter by setContent and showMoreContent; item clicks read the tapped
     * product from here by position.
     */
    List<Product> mList = new ArrayList<>();
    /**
     * Set by pull-to-refresh and cleared when a result or error arrives; while true, onLoadMore
     * does nothing, so no page is appended to a list that is about to be replaced.
     */
    private boolean isRefreshing = false;

    public OriginDirectMoreView(Context context) {
        super(context);
        init();
        initView();
    }

    public OriginDirectMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // initView needs the views bound in init, so it must run after it. Both constructors
        // run it.
        initView();
    }

    /**
     * Closes the screen by finishing the host; this casts the view's context, so the view must be
     * created with an Activity context.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        ((Activity) mContext).finish();
    }

    /**
     * Must run first: it inflates the layout into this view and binds the annotated fields that
     * the rest of setup reads. It also marks the view active, which isActive reports to the
     * presenter.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_origin_direct_morel, this);
        unbinder = ButterKnife.bind(this);
        mActive = true;
    }

    private void initView() {
        // The view starts on the progress screen until the first setContent or showError arrives.
        showProgressView(stateLayout);
        // The adapter is created here, so this must come before initHeaderView, which adds the
        // header to it.
        initRVMain();
        initHeaderView();
        initStateLayout();
    }

    private void initStateLayout() {
        // The error and empty screens retry the same way: back to the progress screen, then a full
        // refresh.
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

    private void initRVMain() {
        ViewUtils.setRefreshColor(rv_main.getSwipeToRefresh());
        rv_main.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new OriginDirectMoreAdapter(getContext());

        // 5 dp spacing, converted to pixels for the screen density, applied at the edges and
        // around the header as well as between items.
        SpaceDecoration itemDecoration = new SpaceDecoration((int) DensityUtils.convertDpToPixel(5, getContext()));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(true);
        rv_main.addItemDecoration(itemDecoration);
        rv_main.setAdapter(mAdapter);

        rv_main.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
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

        // Reaching the end of the grid calls this view's onLoadMore.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {

            @Override
            public void onNoMoreShow() {
                // Showing or tapping the no-more footer re-enables loading, so a later scroll can
                // ask again.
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
                // Load-more stays paused while the error footer shows, and a tap on the footer
                // resumes it.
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
                // Opens the product page with the tapped product's id and the product itself, both
                // taken from mList.
                JumpUtil.go2ProvideDetailActivity(getContext(), mList.get(position).getId(), mList.get(position));
            }
        });

    }

    private void initHeaderView() {
        // Inflated without a parent and kept in fields so setContent can fill it later;
        // onCreateView hands back this same view, and onBindView is empty because the text is set
        // directly.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_origin_more_header, null);
        iv_header = (ImageView) headView.findViewById(R.id.iv_header);
        tv_name = (TextView) headView.findViewById(R.id.tv_name);
        tv_content = (TextView) headView.findViewById(R.id.tv_content);
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setContent(OriginDirectMoreM data) {
        // The refresh flag and the network-error dialog are cleared before mActive is checked, so
        // they reset even when the view is no longer active.
        isRefreshing = false;
        DialogUtils.dismissNetError();
        hideDiaog();
        if (mActive) {
            // A null result shows the empty screen; otherwise the header text, logo and full
            // product list are replaced.
            if (data == null) {
                showEmptyView(stateLayout);
            } else {
                showContentView(stateLayout);
                tv_title.setText(data.getHead().getName());
                ImageLoader.load(data.getHead().getLogo(), iv_header);
                tv_content.setText(data.getHead().getDetails());
                tv_name.setText(data.getHead().getName());
                // Both lists are cleared and refilled together so that mList positions keep
                // matching adapter items; a null product list leaves the grid empty.
                mAdapter.clear();
                mList.clear();
                if (data.getList() != null) {
                    mList.addAll(data.getList());
                    mAdapter.addAll(data.getList());
                }
            }
        }
    }

    @Override
    public void showMoreContent(OriginDirectMoreM model) {
        hideDiaog();
        isRefreshing = false;
        // A null or empty page means there is nothing more: stopMore shows the no-more footer
        // instead of requesting again.
        if (model.getList() != null) {
            if (model.getList().size() == 0) {
                mAdapter.stopMore();
            } else {
                //加载更多数据
                mList.addAll(model.getList());
                mAdapter.addAll(model.getList());
            }
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void setPresenter(OriginDirectMoreContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        isRefreshing = false;
        // Stops the refresh spinner and pauses load-more before showing the error screen with the
        // message.
        EasyRecyclerUtils.setRefreshState(rv_main, false);
        mAdapter.pauseMore();
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    @Override
    protected void onDetachedFromWindow() {
        isShutDown = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onLoadMore() {
        // Ignored during a pull-to-refresh; otherwise a dialog is shown while the presenter
        // fetches the next page.
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();
        }
    }

}
