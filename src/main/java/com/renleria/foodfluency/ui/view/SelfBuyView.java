/*
 * Shows the direct-purchase channel, a pull-to-refresh, load-more list of PurchaseBean items. The
 * list is topped by an ad carousel header and a category/place filter header, and the filter
 * header has a sticky copy pinned over the list. The presenter given to setPresenter is asked to
 * refresh or load with the shared mParams map, and it answers through showContent, showMoreContent
 * or showError. Filter picks arrive as EventBus events on the main thread; each one updates both
 * menu copies, writes its key into mParams and refreshes. mList mirrors the adapter's items in
 * order, so a click position can be mapped back to a PurchaseBean.
 */
package com.renleria.foodfluency.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.model.bean.SelfBuyModel;
import com.renleria.foodfluency.model.bean.event.AddrEvent;
import com.renleria.foodfluency.model.bean.event.CategoryEvent;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.presenter.contract.SelfBuyContract;
import com.renleria.foodfluency.ui.adapter.PurchaseAdapter;
import com.renleria.foodfluency.ui.adapter.StickyHeaderAdapter;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.sticky.StickyHeadContainer;
import com.renleria.foodfluency.widget.easyrecyclerview.sticky.StickyItemDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.OnItemClickListener;
import com.renleria.foodfluency.widget.rollviewpager.RollPagerView;
import com.renleria.foodfluency.widget.rollviewpager.Util;
import com.renleria.foodfluency.widget.rollviewpager.adapter.LoopPagerAdapter;
import com.renleria.foodfluency.widget.rollviewpager.hintview.ColorPointHintView;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直采频道
 */
public class SelfBuyView extends RootView implements SelfBuyContract.View, RecyclerArrayAdapter.OnMoreListener {
    @BindView(R.id.rv)
    EasyRecyclerView rv;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.stickyContainer)
    StickyHeadContainer stickyContainer;
    @BindView(R.id.tv_menu_category)
    TextView tv_menu_category_stciky;
    @BindView(R.id.tv_menu_place)
    TextView tv_menu_place_sticky;

    TextView tv_menu_category;
    TextView tv_menu_place;

    @BindView(R.id.ll_menu_category)
    LinearLayout ll_menu_category_sticky;

    @BindView(R.id.ll_menu_place)
    LinearLayout ll_menu_place_sticky;

    LinearLayout ll_menu_category;
    LinearLayout ll_menu_place;
    /**
     * mList is kept in the same order as the adapter's items so onItemClick can index it. imgList
     * backs the carousel, and its size is the carousel's page count.
     */
    List<PurchaseBean> mList = new ArrayList<>();
    List<ProvideAdB> imgList = new ArrayList<>();
    RollPagerView rollPagerView;
    ImageLoopAdapter imgAdapter;
    /**
     * Filters shared by every refresh and load request. Keys are only ever overwritten, never
     * removed.
     */
    HashMap<String, String> mParams = new HashMap<>();
    private PurchaseAdapter mAdapter;


    SelfBuyContract.Presenter mPresenter;
    View menu;
    StickyHeaderAdapter menuAdapter;

    public SelfBuyView(Context context) {
        super(context);
        init();
    }

    public SelfBuyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        // Registration happens here, before attachment. onAttachedToWindow therefore checks
        // isRegistered before registering again.
        EventBus.getDefault().register(SelfBuyView.this);
        inflate(mContext, R.layout.view_self_sell, this);
        unbinder = ButterKnife.bind(this);
        initView();
        tv_title.setText("直采频道");
        mActive = true;

    }

    /**
     * initRVMain must run first because the next two steps call mAdapter.addHeader. Headers are
     * added in order, so the carousel comes before the menu.
     */
    private void initView() {
        initRVMain();
        initRollPager();
        initMenuView();
        initStateLayout();
    }

    /**
     * 主体容器
     * 负责item自动绑定 上拉加载 下拉刷新的适配器
     */
    private void initRVMain() {
        mAdapter = new PurchaseAdapter(getContext());
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Dividers are half a dip thick. They are drawn after the last item but not around the
        // header or footer views.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), .5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(new StickyItemDecoration(stickyContainer, 4));
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(mAdapter);
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // This flag keeps onMoreShow from starting a load while a refresh is in flight.
                // showContent clears it.
                isRefreshing = true;
                mPresenter.onRefresh(mParams);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });

        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Showing or tapping the no-more footer calls resumeMore, which re-arms load-more
                // for the next scroll to the end.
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
                // Pausing while the error footer is visible stops scrolling from repeating a
                // failed load until the footer is tapped.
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
                // position indexes mList. This works because showContent and showMoreContent add
                // to mList and the adapter in the same order.
                JumpUtil.go2DirectPurchaseDetail(getContext(), mList.get(position).getId() + "");
            }
        });
    }

    /**
     * 广告
     */
    private void initRollPager() {
        rollPagerView = new RollPagerView(mContext);
        rollPagerView.setHintView(new ColorPointHintView(mContext, Color.YELLOW, Color.GRAY));
        rollPagerView.setHintPadding(0, 0, 0, (int) DensityUtils.convertDpToPixel(8, mContext));
        //设置播放时间间隔
        rollPagerView.setPlayDelay(4000);
        //设置高度为屏幕宽度的4/15
        int width = DensityUtils.getScreenWidth(getContext());
        // Integer division happens before the multiply. For example, width 1080 gives 1080/15 =
        // 72, then 72*4 = 288. Width 1079 gives 71*4 = 284.
        int height = width / 15 * 4;
        rollPagerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        imgAdapter = new ImageLoopAdapter(rollPagerView);
        rollPagerView.setAdapter(imgAdapter);

        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes imgList, the same list ImageLoopAdapter draws from.
                JumpUtil.go2Ad(getContext(), imgList.get(position));
            }
        });
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The same rollPagerView instance is returned every time, so the carousel keeps
                // its state as the header is recreated.
                return rollPagerView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });

    }

    /**
     * 分类、产地
     */
    private void initMenuView() {
        // Inflated on its own and handed to the adapter as a header. Its views are not part of
        // this view's tree when ButterKnife binds, so they are fetched here by id.
        menu = ViewUtils.inflate(getContext(), R.layout.item_menu_selfsell);
        // Both callbacks only call super, so this listener adds no behaviour.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        tv_menu_category = (TextView) menu.findViewById(R.id.tv_menu_category);
        tv_menu_place = (TextView) menu.findViewById(R.id.tv_menu_place);

        ll_menu_category = (LinearLayout) menu.findViewById(R.id.ll_menu_category);
        ll_menu_place = (LinearLayout) menu.findViewById(R.id.ll_menu_place);
        // The header menu and its sticky copy get identical listeners, so tapping either one opens
        // the same picker.
        ll_menu_category.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2NewSelectCateogry(getContext());
            }
        });
        ll_menu_category_sticky.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2NewSelectCateogry(getContext());
            }
        });
        ll_menu_place_sticky.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2NewSelectPlace(getContext());
            }
        });
        ll_menu_place.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2NewSelectPlace(getContext());
            }
        });
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return menu;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    private void initStateLayout() {
        // The progress state stays up until the presenter answers through showContent or
        // showError.
        showProgressView(stateLayout);

        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                // Retrying from the error or empty state refreshes with the current mParams, so
                // any chosen filters still apply.
                mPresenter.onRefresh(mParams);
            }

            @Override
            public void emptyClick() {
                showProgressView(stateLayout);
                mPresenter.onRefresh(mParams);
            }
        });

    }

    @Override
    public void setPresenter(SelfBuyContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);

    }

    @Override
    public void showError(String msg) {
        hideDiaog();
        // The message is shown in the state layout's error view. The list contents are left as
        // they were.
        showErrorView(stateLayout, msg);
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * 请求成功后回调
     */
    @Override
    public void showContent(SelfBuyModel model) {
        isRefreshing = false;
        DialogUtils.canceDialog();
        // A null or empty purchase list still switches to the content view, but with the list and
        // adapter cleared, not the empty state. Ads are left unchanged in this case.
        if (model.getPurchase()==null||model.getPurchase().size() == 0) {
            showContentView(stateLayout);
            mList.clear();
            mAdapter.clear();
            return;
        }
        showContentView(stateLayout);
        mList.clear();
        // Ads are replaced only when the response has at least one. Otherwise the carousel keeps
        // its previous images.
        if (model.getAd() != null && model.getAd().size() > 0) {
            imgList.clear();
            imgList.addAll(model.getAd());
            imgAdapter.notifyDataSetChanged();
        }

        mList.addAll(model.getPurchase());
        // The adapter is cleared and refilled, so a refresh replaces the list rather than
        // appending to it.
        mAdapter.clear();
        mAdapter.addAll(mList);
    }

    @Override
    public void showMoreContent(SelfBuyModel model) {
        hideDiaog();
        // An empty page calls stopMore, which shows the no-more footer and ends this round of
        // loading.
        if (model.getPurchase() == null|| model.getPurchase().size() == 0) {
            //加载更多 没数据 显示没更多数据
            mAdapter.stopMore();
            return;
        }
        // Both lists receive the same page in the same order, which keeps click positions aligned.
        mList.addAll(model.getPurchase());
        mAdapter.addAll(model.getPurchase());
    }


    private boolean isRefreshing = false;

    @Override
    public void onMoreShow() {
        // Reaching the end of the list during a pull refresh does not also request the next page.
        if (!isRefreshing)
            requestLoadMore();
    }

    private void requestLoadMore() {
        showDialog();
        // The same mParams used for refreshes go with each load, so paged results keep the active
        // filters.
        mPresenter.onLoad(mParams);
    }

    @Override
    public void onMoreClick() {
        // A tap on the load-more footer loads regardless of isRefreshing.
        requestLoadMore();
    }


    private void putCategoryParam(String categoryId) {
        mParams.put("categoryId", categoryId);
    }

    private void putPlaceParam(String placeId) {
        mParams.put("originCode", placeId);
    }


    /**
     * Runs on the main thread because it updates TextViews. Choosing another category overwrites
     * the categoryId key and refreshes from the start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryParam(CategoryEvent event) {
        tv_menu_category.setText(event.name);
        tv_menu_category_stciky.setText(event.name);
        putCategoryParam(event.code);
        DialogUtils.showProgressDialog(getContext());
        mPresenter.onRefresh(mParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddrEvent event) {
        // Only AddrEvents with requestID 10 are handled; all others are ignored. A match writes
        // originCode and refreshes.
        if (event.requestID == 10) {
            tv_menu_place.setText(event.name);
            tv_menu_place_sticky.setText(event.name);
            putPlaceParam(event.code);
            DialogUtils.showProgressDialog(getContext());
            mPresenter.onRefresh(mParams);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After unregistering, selections made while detached are not delivered to this view.
        EventBus.getDefault().unregister(SelfBuyView.this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // greenrobot EventBus throws if an already registered subscriber registers again. init has
        // registered before the first attachment, so the guard is needed.
        if (!EventBus.getDefault().isRegistered(SelfBuyView.this)) {
            EventBus.getDefault().register(SelfBuyView.this);
        }
    }


    /**
     * 广告适配器
     */
    private class ImageLoopAdapter extends LoopPagerAdapter {
        public ImageLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Each call builds a new ImageView and loads imgList at that position into it.
            // getRealCount follows imgList, so notifyDataSetChanged in showContent picks up new
            // ads.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.load(imgList.get(position).getImage(), view);
            return view;
        }

        @Override
        public int getRealCount() {
            return imgList.size();
        }
    }
}
