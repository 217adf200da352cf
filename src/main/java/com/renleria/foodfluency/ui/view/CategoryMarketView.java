/*
 * Shows one market price category: a title, a date, an optional review and a list of
 * MarketPriceBean rows under a header whose label depends on the "type" extra of the hosting
 * Activity's intent. The presenter, set through setPresenter, answers refresh requests from
 * pull-to-refresh and from the error and empty states with setContent or showError. setContent
 * fills the header fields and the adapter, and mList mirrors the adapter so a tapped row opens its
 * market detail screen. Detaching from the window clears mActive, after which setContent only
 * clears the lists.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.MarketPriceBean;
import com.renleria.foodfluency.model.bean.viewmodel.CategoryMarketModel;
import com.renleria.foodfluency.presenter.contract.CategoryMarketContract;
import com.renleria.foodfluency.ui.adapter.PlaceMarketAdapter;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.Util;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryMarketView extends RootView implements CategoryMarketContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.rv)
    EasyRecyclerView     rv;
    @BindView(R.id.tv_title)
    TextView             tv_title;
    @BindView(R.id.tv_time)
    TextView             tv_time;
    /**
     * Built by hand in initCommentHeader rather than bound, because they sit in a separately
     * inflated layout that is added to the adapter as a header.
     */
    View         commentHeader;
    TextView     tv_place_name;
    LinearLayout ll_comment;
    TextView     tv_comment;
    @BindView(R.id.statelayout)
    StateLayout      stateLayout;
    CategoryMarketContract.Presenter mPresenter;
    PlaceMarketAdapter               mAdapter;

    /**
     * Read from the Activity intent extra "type", default 0; 2 selects the first header label, any
     * other value the second.
     */
    private int type;
    private List<MarketPriceBean> mList = new ArrayList<>();

    public CategoryMarketView(Context context) {
        super(context);
        init();
        initView();
    }

    public CategoryMarketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initView();
        mActive = true;
    }

    private void init() {
        mContext = getContext();
        // The cast needs the context to be an Activity; any other context type throws
        // ClassCastException here.
        type = ((Activity) mContext).getIntent().getIntExtra("type", 0);
        inflate(mContext, R.layout.view_market_category, this);
        unbinder = ButterKnife.bind(this);
        mActive = true;
    }

    /**
     * initRecyerView must run before initCommentHeader, which adds its header to the mAdapter
     * created there.
     */
    private void initView() {
        initStateLayout();
        initRecyerView();
        initCommentHeader();
    }

    private void initStateLayout() {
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

    private void initCommentHeader() {
        // Inflated with no parent so the adapter can attach it as its header row.
        commentHeader = LayoutInflater.from(getContext()).inflate(R.layout.layout_place_market_header, null);
        tv_place_name = (TextView) commentHeader.findViewById(R.id.tv_place_name);
        ll_comment = (LinearLayout) commentHeader.findViewById(R.id.ll_comment);
        tv_comment = (TextView) commentHeader.findViewById(R.id.tv_comment);
        if (type == 2) {
            tv_place_name.setText("产地");
        } else {
            tv_place_name.setText("码头");
        }

        // onCreateView returns the same prebuilt view each time and onBindView does nothing, so
        // header text changes only through the fields set in setContent.
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {

                return commentHeader;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

    }

    private void initRecyerView() {
        mAdapter = new PlaceMarketAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0,
                0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapterWithProgress(mAdapter);
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefresh();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks up the bean in mList by the clicked position and opens its market detail
                // screen by id.
                JumpUtil.go2NewMarketDetailActivity(getContext(), mList.get(position).getId());
            }
        });

    }

    @Override
    public void setPresenter(CategoryMarketContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }


    @Override
    public void showError(String errorMessage) {
        showErrorView(stateLayout, errorMessage);
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setContent(CategoryMarketModel model) {
        // Both lists are emptied first; once the view is inactive, that clearing is all this call
        // does.
        mList.clear();
        mAdapter.clear();
        if (mActive) {
            if (model == null) {
                showEmptyView(stateLayout);
            } else {
                showContentView(stateLayout);
                // An empty name falls back to a fixed title.
                if (!TextUtil.isEmpty(model.getName())) {
                    tv_title.setText(model.getName());
                } else {
                    tv_title.setText("行情");
                }
                // Only positive times are formatted as a date; zero or less shows a single space.
                if (model.getTime() > 0) {
                    tv_time.setText(DateUtils.getDateStrDotSpiltByLong(model.getTime()));
                }else {
                    tv_time.setText(" ");
                }
                // With no review the comment block is hidden and its text blanked.
                if (!TextUtil.isEmpty(model.getReview())) {
                    ll_comment.setVisibility(VISIBLE);
                    tv_comment.setText(model.getReview());
                } else {
                    ll_comment.setVisibility(GONE);
                    tv_comment.setText(" ");
                }

                // Rows are added only for a non-null, non-empty list; 4 beans give 4 adapter rows
                // and 4 mList entries.
                if (model.getList() != null && model.getList().size() > 0) {
                    mAdapter.addAll(model.getList());
                    mList.addAll(model.getList());
                }


                if (model.getTime() > 0) {
                    tv_time.setText(DateUtils.getDateStrDotSpiltByLong(model.getTime()));
                }

            }
        }


    }


    @Override
    protected void onDetachedFromWindow() {
        // Marks the view inactive before detaching, so isActive and setContent see it as gone.
        mActive = false;
        super.onDetachedFromWindow();
    }

    /**
     * Does nothing; all rows arrive in one call to setContent.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * Closes the hosting Activity; like init, this needs mContext to be an Activity.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack() {
        ((Activity) mContext).finish();
    }

}
