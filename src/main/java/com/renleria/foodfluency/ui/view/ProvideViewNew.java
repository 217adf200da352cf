/*
 * Builds a home screen as a scrolling product list. When the two-argument constructor runs, three
 * header views sit above the list: an auto-playing image carousel with shortcut buttons, a pair of
 * ad images matched by place, and a horizontal hot-category strip. A presenter pushes data in
 * through setHeader, setContent and setMoreContet, and pull-to-refresh, state-layout retries and
 * footer events call back into it. mList mirrors the product adapter so a click position can be
 * mapped back to its Product. The title bar's background alpha follows the scroll offset. An
 * EventBus subscription, held from construction until detach, reloads the header when the market
 * category changes.
 */
package com.renleria.foodfluency.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.bean.ProvideHot;
import com.renleria.foodfluency.model.bean.ScrollNewsBean;
import com.renleria.foodfluency.model.bean.event.MarketCategoryChangeEvent;
import com.renleria.foodfluency.model.bean.viewmodel.ProvideB;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.presenter.contract.ProvideNewContract;
import com.renleria.foodfluency.ui.adapter.CategoryAdapter;
import com.renleria.foodfluency.ui.adapter.ProductNewAdapter;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.widget.HorizontalRView;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.news.VerticalScrollLinearLayout;
import com.renleria.foodfluency.widget.rollviewpager.OnItemClickListener;
import com.renleria.foodfluency.widget.rollviewpager.RollPagerView;
import com.renleria.foodfluency.widget.rollviewpager.adapter.LoopPagerAdapter;
import com.renleria.foodfluency.widget.rollviewpager.hintview.ColorPointHintView;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own adapter's load-more listener, so onMoreShow and onMoreClick are the footer's
 * callbacks.
 */
public class ProvideViewNew extends RootView implements ProvideNewContract.View, RecyclerArrayAdapter.OnMoreListener {

    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rv_main)
    EasyRecyclerView rv_main;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    /**
     * The carousel and shortcut header, inflated once; its ItemView returns this same instance
     * whenever the adapter asks for it.
     */
    private View headMenuView;
    ProductNewAdapter mAdapter;
    ProvideNewContract.Presenter mPresenter;
    /**
     * Running sum of every dy passed to onScrolled. It is never reset, so it stands for the list's
     * offset from the top.
     */
    private int mDistanceY;
    /**
     * Holds the adapter's products in the same order. Item clicks index into it, so every add or
     * clear must be applied to both it and mAdapter.
     */
    List<Product> mList = new ArrayList<>();
    /**
     * Set by a pull-to-refresh and cleared when setContent delivers the first page. While it is
     * set, onMoreShow does not ask for another page.
     */
    boolean isRefreshing = false;
    RollPagerView rollPagerView;
    /**
     * Starting title-bar alpha out of 255, used before any scroll happens.
     */
    private int mAlpha = 100;
    /**
     * Backing list for the carousel; ImageLoopAdapter reads its size and images directly, so
     * setHeader refills it in place and then notifies imgAdapter.
     */
    List<ProvideAdB> imgList = new ArrayList<>();
    ImageLoopAdapter imgAdapter;
    VerticalScrollLinearLayout vertcalLayout;
    /**
     * Backing list handed to categoryAdapter; setHeader refills it in place and then calls
     * notifyDataSetChanged.
     */
    List<ProvideHot> hotList = new ArrayList<>();
    View categoryView;
    CategoryAdapter categoryAdapter;

    /**
     * Ads from the last header response. The two ad-image click handlers search it by place at
     * click time, so a tap before any header arrives does nothing.
     */
    List<ProvideAdB> adList = new ArrayList<>();

    ImageView iv_ad1;
    ImageView iv_ad2;
    View adView;

    public ProvideViewNew(Context context) {
        super(context);
        // This path only inflates and binds; initView, which creates the list adapter, headers and
        // retry listener, runs only from the two-argument constructor.
        init();
    }

    public ProvideViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initView();
    }


    private void init() {
        mContext = getContext();
        // Paired with the unregister in onDetachedFromWindow, so events are delivered from
        // construction until the view detaches.
        EventBus.getDefault().register(this);
        inflate(mContext, R.layout.view_provide_main_new, this);
        // Binding has to follow inflate, because the bound ids are looked up in the hierarchy just
        // inflated into this view.
        unbinder = ButterKnife.bind(this);
        mActive = true;
    }

    private void initView() {
        // The loading state stays up until setContent shows content or showError shows the error
        // view.
        showProgressView(stateLayout);

        // Starts the bar at alpha 100 of the same green that the scroll listener later scales.
        ll_title.setBackgroundColor(Color.argb(mAlpha, 23, 127, 94));

        // initRVMain must run first because the three builders after it call addHeader on the
        // mAdapter it creates. Headers are registered in call order: carousel, then ads, then
        // categories.
        initRVMain();
        initRollPager();
        initAdHeader();
        initCategory();
        initStateLayout();
    }

    private void initStateLayout() {
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                // Both retry paths need setPresenter to have been called already; each shows
                // progress and then asks for a full refresh.
                mPresenter.onRefresh();
            }

            @Override
            public void emptyClick() {
                showProgressView(stateLayout);
                mPresenter.onRefresh();
            }
        });
    }

    private void initAdHeader() {
        adView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_header_provide_ad, null);
        iv_ad1 = (ImageView) adView.findViewById(R.id.iv_ad1);
        // Each ad image is half the screen width less a 6dp gap, and its height is a fifth of the
        // screen width. On a 1080px screen where 6dp is 18px, that gives (1080 - 18) / 2 = 531
        // wide by 1080 / 5 = 216 high; integer division drops any remainder.
        int width = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 6)) / 2;
        int height = DensityUtils.getScreenWidth(getContext()) / 5;
        // The cast requires the image's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) iv_ad1.getLayoutParams();
        params1.width = width;
        params1.height = height;
        iv_ad1.setLayoutParams(params1);
        iv_ad2 = (ImageView) adView.findViewById(R.id.iv_ad2);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) iv_ad2.getLayoutParams();
        params2.width = width;
        params2.height = height;
        iv_ad2.setLayoutParams(params2);
        // onBindView has nothing to do here, because setHeader loads the ad images straight into
        // iv_ad1 and iv_ad2.
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return adView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        iv_ad1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each ad with place 1 is opened in turn, so a response holding several such ads
                // opens all of them.
                for (int i = 0; i < adList.size(); i++) {
                    if (adList.get(i).getPlace() == 1) {
                        JumpUtil.go2Ad(getContext(), adList.get(i));
                    }
                }
            }
        });
        iv_ad2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < adList.size(); i++) {
                    if (adList.get(i).getPlace() == 2) {
                        JumpUtil.go2Ad(getContext(), adList.get(i));
                    }
                }
            }
        });

    }


    private void initRVMain() {
        mAdapter = new ProductNewAdapter(getContext());
        EasyRecyclerUtils.init(rv_main, getContext());
        rv_main.setAdapter(mAdapter);
        // Setting isRefreshing first keeps onMoreShow from requesting another page while the
        // refresh is in flight.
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
        // The load-more footer reports back to this view. Showing the no-more footer resumes
        // loading straight away, and an error footer pauses loading until it is tapped.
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
                // position indexes mList, so this relies on mList matching the adapter's order.
                // Type 1 goes to go2SelfSellDetailActivity and any other type to
                // go2ProvideDetailActivity; each receives the id as a string plus the Product.
                if (mList.get(position).getType() == 1) {
                    TdUtils.onEvent(getContext(), "自营", mList.get(position).getName());
                    JumpUtil.go2SelfSellDetailActivity(getContext(), mList.get(position).getId() + "", mList.get(position));
                } else {
                    TdUtils.onEvent(getContext(), "供应列表", mList.get(position).getName());
                    JumpUtil.go2ProvideDetailActivity(getContext(), mList.get(position).getId() + "", mList.get(position));
                }

            }
        });
    }

    @OnClick(R.id.tv_search)
    public void onClickSearch(View view) {
        JumpUtil.go2ProvideHomeSearchActivity(getContext());
    }

    private void initRollPager() {
        headMenuView = LayoutInflater.from(getContext()).inflate(R.layout.provide_new_head, null);
        LinearLayout ll_selfsell = (LinearLayout) headMenuView.findViewById(R.id.ll_selfsell);
        LinearLayout ll_provide = (LinearLayout) headMenuView.findViewById(R.id.ll_provide);
        LinearLayout ll_providemanage = (LinearLayout) headMenuView.findViewById(R.id.ll_providemanage);
        LinearLayout layout = (LinearLayout) headMenuView.findViewById(R.id.ll_country_market);
        LinearLayout ll_company = (LinearLayout) headMenuView.findViewById(R.id.ll_company);
        rollPagerView = (RollPagerView) headMenuView.findViewById(R.id.rollpager);
        // Yellow and grey hint dots sit 8dp above the bottom edge, and pages advance every 4000
        // ms.
        rollPagerView.setHintView(new ColorPointHintView(mContext, Color.YELLOW, Color.GRAY));
        rollPagerView.setHintPadding(0, 0, 0, (int) DensityUtils.convertDpToPixel(8, mContext));
        rollPagerView.setPlayDelay(4000);
        int width = DensityUtils.getScreenWidth(getContext());
        // Keeps a 750:310 ratio against the screen width. A 1080px screen gives 1080 / 750 * 310 =
        // 446.4, which is truncated to 446.
        int height = (int) ((width / 750f) * (310f));
        rollPagerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        //设置适配器
        rollPagerView.setAdapter(imgAdapter = new ImageLoopAdapter(rollPagerView));

        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes imgList, the same list the adapter draws its pages from.
                JumpUtil.go2Ad(getContext(), imgList.get(position));
            }
        });

        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headMenuView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        rv_main.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when the list scrolls down. Up to the search box's bottom edge,
                // alpha rises linearly to 180: with an edge at 120px and 60px scrolled, scale is
                // 0.5 and alpha is 90. Past the edge, the bar is fully opaque at 255.
                mDistanceY += dy;
                int toolbarHeight = tv_search.getBottom();
                if (mDistanceY <= toolbarHeight) {
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = scale * 180f;
                    ll_title.setBackgroundColor(Color.argb((int) alpha, 23, 127, 94));
                } else {
                    ll_title.setBackgroundColor(Color.argb(255, 23, 127, 94));
                    super.onScrolled(recyclerView, dx, dy);
                }
            }
        });


        // Each shortcut button opens its own screen and logs a TdUtils event.
        ll_selfsell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2SelfSellActivity(getContext());
                TdUtils.onEvent(getContext(), "自营", "自营大厅");
            }
        });
        ll_provide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TdUtils.onEvent(getContext(), "供应大厅", "供应大厅");
                // Passes an empty name and id, whereas a category click passes that category's
                // values.
                JumpUtil.go2ProvideHomeActivity(getContext(),"","");
            }
        });
        ll_providemanage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2ProvideManageActivity(getContext());
                TdUtils.onEvent(getContext(), "供应管理", "供应管理");
            }
        });
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2CountryMarketActivity(getContext());
                TdUtils.onEvent(getContext(), "全国行情", "供应全国行情");
            }
        });

        ll_company.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2PriorCompanyActivity(getContext());
                TdUtils.onEvent(getContext(), "实力企业", "供应实力企业");
            }
        });
    }

    private void initScrollAd() {
        // Adds a header that holds a VerticalScrollLinearLayout and keeps it in vertcalLayout,
        // which onDetachedFromWindow stops when the field is set.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_vertical_ad, null);
        vertcalLayout = (VerticalScrollLinearLayout) view.findViewById(R.id.vertcalLayout);
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
    }

    private void initCategory() {
        categoryView = LayoutInflater.from(mContext).inflate(R.layout.header_hot_category, null);
        HorizontalRView recyclerView = (HorizontalRView) categoryView.findViewById(R.id.rv_category);
        categoryAdapter = new CategoryAdapter(getContext(), hotList);
        TextView tv_category_more = (TextView) categoryView.findViewById(R.id.tv_category_more);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setAdapter(categoryAdapter);
        recyclerView.setLayoutManager(manager);
        // The strip scrolls horizontally and its items are separated with the divider colour.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), 1, 0, 0);
        recyclerView.addItemDecoration(itemDecoration);

        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return categoryView;
            }

            @Override
            public void onBindView(View headerView) {
                ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
            }
        });

        categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped category's name and its id as a string, both taken from
                // hotList at this position.
                String name = hotList.get(position).getName();
                TdUtils.onEvent(getContext(), "首页热门分类", name);
                String id = hotList.get(position).getId() + "";
                JumpUtil.go2ProvideHomeActivity(getContext(), name, id);
            }
        });

        tv_category_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TdUtils.onEvent(getContext(), "首页热门分类", "更多");
                JumpUtil.go2ProvideCategory(getContext());
            }
        });

    }


    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setContent(List<Product> provide) {
        // Replaces the list with a first page. Both mList and the adapter are cleared, and the
        // content state is shown even when the page is null or empty, leaving the list blank.
        isRefreshing = false;
        DialogUtils.canceDialog();
        mList.clear();
        mAdapter.clear();
        showContentView(stateLayout);
        if (provide != null && provide.size() > 0) {
            mList.addAll(provide);
            mAdapter.addAll(mList);
        }
    }

    @Override
    public void setHeader(ProvideB provide) {
        DialogUtils.dismissNetError();
        hideDiaog();
        // A null provide only hides the dialogs. Otherwise the carousel, the categories and the
        // ads are each cleared and refilled.
        if (provide != null) {
            imgList.clear();
            if (provide.getHead() != null && provide.getHead().size() > 0) {
                imgList.addAll(provide.getHead());
            }
            imgAdapter.notifyDataSetChanged();

            // Pair up carousel news, two per scroll item
            List<ScrollNewsBean> datas = new ArrayList<>();
            if (provide.getCarousel() != null && provide.getCarousel().size() > 0) {
                // Items are paired two per bean, with a leftover single at the end. For size 5, i
                // runs 0..2: beans hold items (0,1) and (2,3), and at i = 2 the odd size adds item
                // 4 alone. For size 4, i = 2 adds nothing, leaving 2 beans.
                for (int i = 0; i <= provide.getCarousel().size() / 2; i++) {
                    if (i == provide.getCarousel().size() / 2) {
                        if (provide.getCarousel().size() % 2 != 0) {
                            ScrollNewsBean bean = new ScrollNewsBean();
                            setNewsBean(bean, provide.getCarousel().get(i * 2), null);
                            datas.add(bean);
                        }
                    } else {
                        ScrollNewsBean bean = new ScrollNewsBean();
                        setNewsBean(bean, provide.getCarousel().get(i * 2), provide.getCarousel().get(i * 2 + 1));
                        datas.add(bean);
                    }
                }
            }

            //分类数据
            hotList.clear();
            hotList.addAll(provide.getHot());
            categoryAdapter.notifyDataSetChanged();

            //广告数据
            adList.clear();
            // Ads are matched to the two fixed images by place: place 1 loads into iv_ad1 and
            // place 2 into iv_ad2. Ads with other places are kept in adList but shown nowhere.
            List<ProvideAdB> list = provide.getAd();
            if (list != null && list.size() > 0) {
                adList.addAll(provide.getAd());
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPlace() == 1) {
                        ImageLoader.load(list.get(i).getImage(), iv_ad1);
                    }
                    if (list.get(i).getPlace() == 2) {
                        ImageLoader.load(list.get(i).getImage(), iv_ad2);
                    }
                }
            }
        }
    }

    private void setNewsBean(ScrollNewsBean newsBean, NewsBean bean, NewsBean bean1) {
        // count becomes 1 when only the first bean is given and 2 when both are; if the first is
        // null, count is left as it was. Each given bean fills the id, name (from its title) and
        // tag (from its column) of its slot.
        if (bean1 == null && bean != null) {
            newsBean.setCount(1);
        }
        if (bean != null && bean1 != null) {
            newsBean.setCount(2);
        }
        if (bean != null) {
            newsBean.setId1(bean.getId());
            newsBean.setName1(bean.getTitle());
            newsBean.setTag1(bean.getColumn());
        }
        if (bean1 != null) {
            newsBean.setId2(bean1.getId());
            newsBean.setName2(bean1.getTitle());
            newsBean.setTag2(bean1.getColumn());
        }
    }

    @Override
    public void setMoreContet(List<Product> products) {
        hideDiaog();
        // Results are appended only when a first page is already present and the new page has
        // items. Otherwise the footer is stopped instead.
        if (mList == null || mList.size() == 0 || products == null || products.size() == 0) {
            mAdapter.stopMore();
        } else {
            // Adding to both lists keeps item positions mapping onto mList.
            mList.addAll(products);
            mAdapter.addAll(products);
        }
    }

    @Override
    public void setPresenter(ProvideNewContract.Presenter presenter) {
        // The presenter must be set before any retry, refresh or load-more callback fires, since
        // those call it directly.
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        // Swaps in the error view with msg, stops the pull-to-refresh spinner and hides the
        // progress dialog.
        showErrorView(stateLayout, msg);
        rv_main.setRefreshing(false);
        hideDiaog();
    }

    @Override
    public void onMoreShow() {
        // Load-more is skipped while a pull-to-refresh is pending, so both cannot request pages at
        // once.
        if (!isRefreshing) requestLoadMore();
    }

    private void requestLoadMore() {
        mPresenter.onLoad();
    }

    @Override
    public void onMoreClick() {
        requestLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketCategoryChangeEvent(MarketCategoryChangeEvent event) {
        // Runs on the main thread and acts only on a successful event with id 1, showing a dialog
        // that setHeader later hides.
        if (event.isSuccess && event.id == 1) {
            showDialog();
            mPresenter.getHeader();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the subscription taken in init and stops the vertical scroller if it was created.
        EventBus.getDefault().unregister(this);
        if (vertcalLayout != null) vertcalLayout.stop();
        super.onDetachedFromWindow();

    }


    /**
     * 图片轮播Adapter
     */
    private class ImageLoopAdapter extends LoopPagerAdapter {
        public ImageLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }


        @Override
        public View getView(ViewGroup container, int position) {
            // A fresh full-size, center-cropped ImageView is built for each requested page.
            // getRealCount reports imgList's size, so the pages follow whatever setHeader last
            // loaded.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.load(imgList.get(position).getImage(), view);
            return view;
        }

        @Override
        public int getRealCount() {
            return imgList.size();
        }

    }


}
