/*
 * Shows a paged list of products found for the search text passed in the hosting activity's
 * "content" intent extra, and opens a product's detail page when a row is tapped. The presenter
 * drives it: setContent replaces the whole list on the first load or a refresh, showMoreContent
 * appends a page, and showError switches to the error state. The adapter and mList are filled
 * together, so a click position picks the same product from both. setPresenter must run before any
 * refresh, retry or load-more fires, because those listeners call mPresenter directly.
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
import com.renleria.foodfluency.presenter.contract.SearchResContract;
import com.renleria.foodfluency.ui.adapter.SearchResAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.Util;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter calls onLoadMore when its "more" footer is reached; the presenter answers with
 * showMoreContent or showError.
 */
public class SearchResView extends RootView implements SearchResContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.root)
    View root;
    @BindView(R.id.rv_miss_price)
    EasyRecyclerView rv;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    SearchResAdapter mAdapter;
    SearchResContract.Presenter mPresenter;
    Activity activity;
    /**
     * Set when a pull-to-refresh starts and cleared when any page arrives or showError runs; while
     * set, onLoadMore sends no request, so a page load cannot overlap a refresh.
     */
    private boolean isRefreshing=false;
    public SearchResView(Context context) {
        super(context);
        init();
    }

    public SearchResView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * Copy of the adapter's items, kept in the same order so onItemClick can read a product by
     * position; it is cleared and filled only together with mAdapter.
     */
    List<Product> mList=new ArrayList<Product>();
    private void init() {
        mContext = getContext();
        // The cast needs the view to be inflated with an Activity context; any other context
        // throws ClassCastException here.
        activity= (Activity) mContext;
        inflate(mContext, R.layout.view_search_res, this);
        // Binding must follow inflate, otherwise the bound ids do not exist in the hierarchy yet.
        unbinder = ButterKnife.bind(this);
        // With no extra, string concatenation puts the text "null" into the title.
        String content=activity.getIntent().getStringExtra("content");
        tv_title.setText("搜索‘ "+content+" ’结果");
        initView();
        mActive = true;
    }
    private void initView() {
        initRecyclerView();
        initStateLayout();
    }

    private void initStateLayout() {
        // The view starts in the progress state and stays there until setContent or showError
        // switches it.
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
    @OnClick(R.id.iv_back)
    public void onClickBack(View view){
        activity.finish();
    }
    private void initRecyclerView() {
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        mAdapter = new SearchResAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider is 0.5dp converted to pixels, with no left or right padding.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(mAdapter);
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
                                       @Override
                                       public void onRefresh() {
                                           // The flag is set before the request so a load-more
                                           // triggered during the refresh is ignored.
                                           isRefreshing=true;
                                           mPresenter.onRefresh();
                                       }

                                       @Override
                                       public void onPullDistance(int distance) {

                                       }

                                       @Override
                                       public void onPullEnable(boolean enable) {
                                       }
                                   }
        );

        mAdapter.setMore(R.layout.view_more, this);
        // Showing or clicking the no-more footer calls resumeMore, putting the adapter back into
        // load-more mode.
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
        // The error footer pauses load-more when shown, and a tap on it resumes loading as a
        // retry.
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
                // Depends on mList matching the adapter item for item; a position past mList's end
                // would throw.
                JumpUtil.go2ProvideDetailActivity(getContext(), mList.get(position).getId(), null);
            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }


    @Override
    public void setContent(List<Product> list) {
        isRefreshing=false;
        // Both lists are cleared first, so a refresh replaces the results instead of appending to
        // them.
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        DialogUtils.dismissNetError();
        // A null or empty first page shows the empty state, leaving both lists empty.
        if (list == null || list.size() == 0) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            mAdapter.addAll(list);
            mList.addAll(list);
        }
    }

    @Override
    public void showMoreContent(List<Product> list) {
        hideDiaog();
        isRefreshing=false;
        if (list == null || list.size() == 0) {
            // An empty page ends paging; mList and the adapter keep what they already hold.
            mAdapter.stopMore();
        } else {
            mList.addAll(list);
            mAdapter.addAll(list);
        }
    }


    @Override
    public void setPresenter(SearchResContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        isRefreshing=false;
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    @Override
    public void onLoadMore() {
        // The dialog shown here is hidden by showMoreContent, setContent or showError, whichever
        // answers the request.
        if (!isRefreshing){
            showDialog();
            mPresenter.onLoadMore();
        }
    }
}
