/*
 * Shows a paged list of purchase entries under a header of category tags, driven by a
 * TracePriceContract.Presenter that must be set through setPresenter before any refresh or
 * load-more callback fires. Pull-to-refresh, the state layout's retry taps, the empty-view tap and
 * a successful MarketCategoryChangeEvent with id 2 all call mPresenter.onRefresh. Its answer comes
 * back through showContent, which replaces the rows and rebuilds the tags. Reaching the list end
 * calls onLoadMore, whose answer arrives in showMoreContent. The isRefreshing flag blocks
 * load-more while a pull refresh is pending, and the view is registered with the default EventBus
 * from init until it is detached from the window.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.renleria.foodfluency.model.bean.TracePriceModel;
import com.renleria.foodfluency.model.bean.event.MarketCategoryChangeEvent;
import com.renleria.foodfluency.presenter.contract.TracePriceContract;
import com.renleria.foodfluency.ui.adapter.PurchaseAdapter;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.FlowLayout;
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

public class TracePresenterView extends RootView implements TracePriceContract.View, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * These fields are filled by ButterKnife.bind in init, so they stay null until the layout has
     * been inflated and bound.
     */
    @BindView(R.id.rv_opion)
    EasyRecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    TracePriceContract.Presenter mPresenter;

    PurchaseAdapter mAdapter;
    /**
     * mList is appended and cleared at the same points as mAdapter, so it holds the same rows as
     * the adapter.
     */
    private List<PurchaseBean> mList = new ArrayList<>();
    /**
     * Set only by a pull refresh; showContent, showMoreContent and showError clear it again.
     */
    private boolean isRefreshing = false;
    /**
     * These are inflated once in initCategoryFlowLayout and then reused by every showContent call
     * to update the header in place.
     */
    View traceView;
    FlowLayout flowLayout;
    TextView tv_tip;

    public TracePresenterView(Context context) {
        super(context);
        init();
    }

    public TracePresenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    /**
     * The order matters: inflation must come first so ButterKnife.bind can find the ids, and
     * binding must come before initView, which uses tv_title, rv and stateLayout. mActive is set
     * last, so isActive reports false until setup has finished.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_trace_price, this);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);

        initView();

        mActive = true;
    }


    private void initView() {
        tv_title.setText("线索报价");
        showProgressView(stateLayout);
        initRecyclerView();
        // This must run after initRecyclerView, because it adds the header to the mAdapter created
        // there.
        initCategoryFlowLayout();
        initStateLayout();
    }

    private void initStateLayout() {
        // Both retry taps put the view back into the progress state and ask for a fresh first
        // page.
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
        mAdapter = new PurchaseAdapter(getContext());
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());

        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        // The divider is 0.5dp of divider_color and is drawn after the last row but not around the
        // header or footer.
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
        // The footer wiring is as follows: reaching the end calls this view's onLoadMore, the
        // no-more footer re-enables loading when shown or tapped, and the error footer pauses
        // loading when shown and resumes it when tapped.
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
                // A row whose getDirect() is 1 records a TdUtils event and opens the
                // direct-purchase detail by id. Any other value opens the general purchase detail
                // with the id and type. The row is read from mAdapter.getAllData(), so the
                // position refers to the adapter's data list.
                if (mAdapter.getAllData().get(position).getDirect() == 1) {
                    TdUtils.onEvent(getContext(), "线索报价自采", mAdapter.getAllData().get(position).getName());
                    JumpUtil.go2DirectPurchaseDetail(getContext(), mAdapter.getAllData().get(position).getId());
                } else {
                    TdUtils.onEvent(getContext(), "线索报价其他采购", mAdapter.getAllData().get(position).getName());
                    JumpUtil.go2PurchaseDetail(getContext(), mAdapter.getAllData().get(position).getId(), mAdapter.getAllData().get(position).getType());
                }

            }
        });
    }


    private void initCategoryFlowLayout() {


        // The header is inflated without a parent, and onCreateView returns this same instance.
        // onBindView does nothing because showContent updates the tags and tip directly.
        traceView = LayoutInflater.from(getContext()).inflate(R.layout.layout_trace_price_category, null);
        flowLayout = (FlowLayout) traceView.findViewById(R.id.fl_category);
        tv_tip = (TextView) traceView.findViewById(R.id.tv_tip);
        // A tap anywhere on the header opens the category selection screen.
        traceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                JumpUtil.go2PucharseCategorySelectActivity(getContext());
            }
        });
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return traceView;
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

    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        showDialog();
        mPresenter.onRefresh();
    }

    /**
     * Every result resets the refresh flag, wipes the old rows and shows the content state, even
     * when the list is empty. In that case the header stays visible with tv_tip shown and the tag
     * row hidden.
     */
    @Override
    public void showContent(TracePriceModel model) {
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        showContentView(stateLayout);
        if (model != null && model.getList() != null && model.getList().size() != 0) {
            tv_tip.setVisibility(View.GONE);
            flowLayout.setVisibility(View.VISIBLE);
            mAdapter.addAll(model.getList());
            mList.addAll(model.getList());

            // The old tags are removed first so that repeated refreshes do not stack duplicates.
            // For example, a model with three categories leaves exactly three tag TextViews. Tags
            // are rebuilt only when the list has rows.
            flowLayout.removeAll();
            if (model.getCategory() != null && model.getCategory().size() > 0) {


                for (int i = 0; i < model.getCategory().size(); i++) {
                    addTag(model.getCategory().get(i).getName());

                }

            }
        } else {

            tv_tip.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMoreContent(TracePriceModel model) {
        hideDiaog();
        isRefreshing = false;
        // A null or empty page is treated as the end of the data, and stopMore switches the footer
        // to the no-more view.
        if (model != null && model.getList() != null && model.getList().size() != 0) {
            mList.addAll(model.getList());
            mAdapter.addAll(model.getList());
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void setPresenter(TracePriceContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    /**
     * Errors keep the content state and show a toast rather than the error view, so the rows
     * already loaded stay on screen. Passing false to setRefreshState ends the pull spinner, and
     * pauseMore stops the footer from requesting more data.
     */
    @Override
    public void showError(String msg) {
        isRefreshing = false;
        EasyRecyclerUtils.setRefreshState(rv, isRefreshing);
        showContentView(stateLayout);
        mAdapter.pauseMore();
        ToastUtil.error(getContext(), msg);
        hideDiaog();
    }

    @Override
    public void onLoadMore() {

        // Load-more is ignored during a pull refresh, so a page append cannot land between the
        // refresh request and its replacement of the data.
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();
        }
    }


    /**
     * mContext must be an Activity, because otherwise the cast throws a ClassCastException.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        ((Activity) mContext).finish();
    }

    /**
     * Each tag is 30dp high and as wide as its text, with 10dp side margins, 5dp above and 10dp
     * below. It has 6dp of horizontal padding and a single line of 12sp text on the rect_radius
     * background.
     */
    private void addTag(final String content) {
        int ranHeight = DensityUtils.dp2px(getContext(), 30);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ranHeight);
        lp.setMargins(DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 5), DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 10));
        TextView tv = new TextView(getContext());
        tv.setPadding(DensityUtils.dp2px(getContext(), 6), 0, DensityUtils.dp2px(getContext(), 6), 0);
        tv.setTextColor(Color.parseColor("#353535"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setText(content);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLines(1);
        tv.setBackgroundResource(R.drawable.rect_radius);
        Log.e("mainActivity", "width:" + tv.getWidth());
        flowLayout.addView(tv, lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryChange(MarketCategoryChangeEvent event) {
        // This is delivered on the main thread. Only successful events with id 2 trigger a
        // refresh, and all other events are ignored.
        if (event.isSuccess) {
            if (event.id == 2) {
                showDialog();
                mPresenter.onRefresh();
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // This balances the register call in init, so that the bus stops delivering events to a
        // detached view.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();

    }
}
