/*
 * Shows a purchase price list with pull-to-refresh and load-more, below a header that shows a
 * purchase summary and two selectable toggles. A pull, a toggle tap, an empty-view tap and
 * load-more each call the presenter with str_type. str_type is "1" while the time toggle is
 * highlighted and "2" while the price toggle is. The presenter answers through showContent,
 * showMoreContent or showError. mList is kept in step with the adapter so an item click can find
 * its id, and isRefreshing stops load-more from firing while a pull refresh is pending. Every
 * handler calls mPresenter without a null check, so setPresenter must run before any user action.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.model.bean.PurchasePriceB;
import com.renleria.foodfluency.model.bean.viewmodel.PurchasePriceM;
import com.renleria.foodfluency.presenter.contract.PurchasePriceContract;
import com.renleria.foodfluency.ui.adapter.PurchasePriceAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 求购行情View
 */

public class PurchasePriceView extends RootView implements PurchasePriceContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.rv_purchase_price)
    EasyRecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    PurchasePriceAdapter mAdapter;

    @BindView(R.id.rl_head)
    View root;

    /**
     * Set only by a pull refresh and cleared by each presenter callback; while true, onLoadMore
     * does nothing.
     */
    private boolean isRefreshing = false;
    /**
     * The header views are looked up by hand in initHeaderView, because the header is inflated
     * separately from the layout that ButterKnife binds.
     */
    View header;
    TextView tv_time;
    TextView tv_name;
    TextView tv_count;
    TextView tv_package;
    TextView tv_place;
    TextView tv_price;
    TextView tv_offer;
    TextView tv_browse;
    /**
     * Passed on every presenter request, and changed only by the two header toggles; it starts as
     * "1", matching the time toggle highlighted in initHeaderView.
     */
    String str_type = "1";
    /**
     * Holds the same items in the same order as mAdapter; both are cleared and filled together.
     */
    List<PurchasePriceB> mList = new ArrayList<>();

    PurchasePriceContract.Presenter mPresenter;

    public PurchasePriceView(Context context) {
        super(context);
        init();
    }

    public PurchasePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks up the inflated children.
        inflate(mContext, R.layout.view_purchase_price, this);
        unbinder = ButterKnife.bind(this);

        initView();
        // Set last so isActive reports true only once setup has finished.
        mActive = true;
    }

    private void initView() {
        showDialog();
        initRecyclerView();

    }


    private void initRecyclerView() {
        mAdapter = new PurchasePriceAdapter(getContext());
        // Must run after mAdapter is created, because it adds the header to that adapter.
        initHeaderView();
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Divider in divider_color, 0.5dp converted to pixels for the screen density.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(mAdapter);
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks a refresh as pending so a load-more triggered by the scroll at the same
                // time is skipped.
                isRefreshing = true;
                mPresenter.onRefresh(str_type);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        // Registers this view as the load-more listener, so reaching the footer calls onLoadMore.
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
        // When the error footer is shown, load-more is paused; it resumes only when the user taps
        // that footer.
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

                // Indexes mList by the clicked position, which depends on mList staying in step
                // with the adapter's items.
                JumpUtil.go2PurchasePriceDetailActivity(getContext(), mList.get(position).getId());
            }
        });
    }

    private void initHeaderView() {
        header = LayoutInflater.from(getContext()).inflate(R.layout.layout_purchase_price, null);
        // The header item returns the same inflated view each time, so the TextViews captured
        // below stay the ones on screen.
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return header;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        tv_price = (TextView) header.findViewById(R.id.tv_pricelow);
        tv_time = (TextView) header.findViewById(R.id.tv_timenew);
        tv_name = (TextView) header.findViewById(R.id.tv_name);
        tv_count = (TextView) header.findViewById(R.id.tv_count);
        tv_package = (TextView) header.findViewById(R.id.tv_package);
        tv_place = (TextView) header.findViewById(R.id.tv_place);
        tv_offer = (TextView) header.findViewById(R.id.tv_offer);
        tv_browse = (TextView) header.findViewById(R.id.tv_browse);
        // Initial highlight matches the default str_type "1": time selected, price not.
        checked(tv_price, false);
        checked(tv_time, true);
        tv_price.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping price switches the type to "2", swaps the highlights, and reloads
                // through onRefresh with a loading dialog.
                str_type = "2";
                checked(tv_price, true);
                checked(tv_time, false);
                showDialog();
                mPresenter.onRefresh(str_type);
            }
        });
        tv_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping time switches back to "1" and reloads the same way.
                str_type = "1";
                checked(tv_price, false);
                checked(tv_time, true);
                showDialog();

                mPresenter.onRefresh(str_type);
            }
        });
    }

    /**
     * Retries the first load with the currently selected type.
     */
    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        showDialog();
        mPresenter.onRefresh(str_type);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        ((Activity) mContext).finish();
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Replaces the content: both the adapter and mList are emptied first, then filled from the
     * model. A null model leaves the list empty and the header unchanged.
     */
    @Override
    public void showContent(PurchasePriceM model) {
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        DialogUtils.dismissNetError();
        if (model != null) {
            PurchaseBean bean = model.getPurchase();
            if (bean != null) {
                tv_name.setText(bean.getName());
                tv_count.setText(bean.getPurchaseNum() + bean.getNumUnitName());
                tv_package.setText(bean.getPackageFormat());
                tv_place.setText(bean.getOrigin());
                tv_offer.setText(bean.getOfferNum());
                tv_browse.setText(bean.getBrowseNum());
            }
            // A null or empty list shows tv_empty in place of rv; otherwise the same items go into
            // the adapter and mList in the same order.
            if (model.getList() == null || model.getList().size() == 0) {

                ViewUtils.showEmptyView(tv_empty, rv);
            } else {
                ViewUtils.hideEmptyView(tv_empty, rv);
                mAdapter.addAll(model.getList());
                mList.addAll(model.getList());
            }
        }
    }

    @Override
    public void showMoreContent(PurchasePriceM model) {
        hideDiaog();
        isRefreshing = false;
        if (model.getList() == null || model.getList().size() == 0) {
            mAdapter.stopMore();
        } else {
            mList.addAll(model.getList());
            mAdapter.addAll(model.getList());

        }
    }

    @Override
    public void setPresenter(PurchasePriceContract.Presenter presenter) {
        this.mPresenter = StringUtils.checkNotNull(presenter);
    }

    /**
     * Highlights tv in main_color when flag is true, otherwise resets it to textcolor35; used to
     * mark the active toggle.
     */
    public void checked(TextView tv, boolean flag) {
        if (flag) {
            tv.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            tv.setTextColor(getResources().getColor(R.color.textcolor35));
        }
    }

    @Override
    public void showError(String msg) {
        isRefreshing = false;
        rv.setRefreshing(false);
        mAdapter.pauseMore();
        DialogUtils.showNetError(msg, getContext(), root);
        hideDiaog();
    }

    @Override
    public void onLoadMore() {
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore(str_type);

        }
    }

}
