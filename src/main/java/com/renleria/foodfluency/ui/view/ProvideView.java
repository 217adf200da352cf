/*
 * Builds the supply home screen as one pull-to-refresh list whose ProductAdapter holds a stack of
 * header views above the recommended products: a rotating image carousel, a four-entry menu, a
 * hot-category row, a four-slot ad block, a new-product row and an origin-supply row. The view is
 * built once in the constructors, and then the presenter pushes a ProvideB through setContent,
 * which refills each section's backing list and notifies its adapter. Click handlers read those
 * same lists by position, so each list must stay in step with the adapter showing it. A scroll
 * listener fades the title bar in as the list moves up.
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
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.bean.ProvideHot;
import com.renleria.foodfluency.model.bean.ProvideNewB;
import com.renleria.foodfluency.model.bean.ProvidePlaceB;
import com.renleria.foodfluency.model.bean.viewmodel.ProvideB;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.presenter.contract.ProvideContract;
import com.renleria.foodfluency.ui.adapter.CategoryAdapter;
import com.renleria.foodfluency.ui.adapter.NewProductHomeAdapter;
import com.renleria.foodfluency.ui.adapter.PlaceOfferHomeAdapter;
import com.renleria.foodfluency.ui.adapter.ProductAdapter;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.widget.HorizontalRView;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.OnItemClickListener;
import com.renleria.foodfluency.widget.rollviewpager.RollPagerView;
import com.renleria.foodfluency.widget.rollviewpager.adapter.LoopPagerAdapter;
import com.renleria.foodfluency.widget.rollviewpager.hintview.ColorPointHintView;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class ProvideView extends RootView implements ProvideContract.View {

    CategoryAdapter categoryAdapter;
    PlaceOfferHomeAdapter placeAdapter;
    NewProductHomeAdapter newAdapter;
    View newproductView;
    TextView tv_more_newproduct;
    /**
     * Running sum of every dy seen by the scroll listener; it approximates how far the list has
     * moved from the top and drives the title-bar alpha.
     */
    private int mDistanceY;
    View categoryView;
    View placeView;
    @BindView(R.id.tv_search)
    TextView tv_search;
    /**
     * Set through setPresenter and dereferenced by the refresh, retry and empty-tap callbacks, so
     * it must be set before the user can trigger any of them.
     */
    ProvideContract.Presenter mPresenter;

    @Override
    public boolean isActive() {
        // init sets this to true when the view is built.
        return mActive;
    }

    @Override
    public void setContent(ProvideB provide) {
        // Clears any network-error dialog and loading dialog before a result is shown; a null
        // payload switches the state layout to its empty view and leaves every list untouched.
        DialogUtils.dismissNetError();
        hideDiaog();
        if (provide == null) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);

            // The carousel is notified even when the new head list is empty, so it drops the old
            // pages.
            imgList.clear();
            // Only the carousel list is null-checked; an empty or missing head list leaves imgList
            // empty, so getRealCount reports zero pages.
            if (provide.getHead() != null && provide.getHead().size() > 0) {
                imgList.addAll(provide.getHead());
            }
            imgAdapter.notifyDataSetChanged();

            // Category, new-product and place item clicks call get(position) on these fields, so
            // each list is cleared and refilled before its adapter is notified to keep positions
            // aligned.
            hotList.clear();
            hotList.addAll(provide.getHot());
            categoryAdapter.notifyDataSetChanged();
            newList.clear();
            newList.addAll(provide.getNews());
            newAdapter.notifyDataSetChanged();

            placeList.clear();
            placeList.addAll(provide.getPlace());
            placeAdapter.notifyDataSetChanged();


            // The recommend item click looks up mList.get(position), so mList and mAdapter are
            // filled with the same items in the same order.
            mList.clear();
            mList.addAll(provide.getRecommend());
            mAdapter.clear();
            mAdapter.addAll(mList);


            // Each ad's place value, 1 to 4, picks one of the four header slots, and any other
            // value is ignored. Ads are matched in list order, so with places [2, 1] iv_ad2 is
            // loaded first and then iv_ad1. Two ads with the same place are both loaded into that
            // one slot.
            adList.clear();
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
                    if (list.get(i).getPlace() == 3) {
                        ImageLoader.load(list.get(i).getImage(), iv_ad3);
                    }
                    if (list.get(i).getPlace() == 4) {
                        ImageLoader.load(list.get(i).getImage(), iv_ad4);
                    }
                }
            }
        }
    }

    @Override
    public void setPresenter(ProvideContract.Presenter presenter) {
        // Stores the presenter after passing it through StringUtils.checkNotNull.
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        showErrorView(stateLayout, msg);
        // Stops the pull-to-refresh indicator so a failed pull does not leave it showing, then
        // hides the loading dialog.
        rv_main.setRefreshing(false);
        hideDiaog();
    }

    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.rv_main)
    EasyRecyclerView rv_main;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    View menuView;


    // 轮播图
    ImageLoopAdapter imgAdapter;
    RollPagerView rollPagerView;
    /**
     * Carousel data: the pager's getView and its click handler both index this list by page
     * position.
     */
    List<ProvideAdB> imgList = new ArrayList<>();
    List<ProvideHot> hotList = new ArrayList<>();
    List<ProvideNewB> newList = new ArrayList<>();
    List<ProvidePlaceB> placeList = new ArrayList<>();
    /**
     * The four ad-slot click handlers search this list for entries whose place matches their slot.
     */
    List<ProvideAdB> adList = new ArrayList<>();


    /**
     * Main list adapter; it must exist before any init method calls addHeader, which is why
     * initRVMain runs first in initView.
     */
    ProductAdapter mAdapter;
    List<Product> mList = new ArrayList<>();


    /**
     * Inflates and binds, then initView builds the adapters, headers and state listener that
     * setContent and the click handlers use.
     */
    public ProvideView(Context context) {
        super(context);
        init();
        initView();
    }

    /**
     * Runs the same inflate, bind and build sequence as the single-argument constructor, for
     * creation from XML with attributes.
     */
    public ProvideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initView();
    }

    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_provide_main, this);
        unbinder = ButterKnife.bind(this);
        mActive = true;
    }

    /**
     * Headers are added to mAdapter in this call order (carousel, menu, categories, ads, new
     * products, origin supply), so reordering these calls reorders the screen. The list starts in
     * the progress state until setContent or showError changes it.
     */
    private void initView() {
        showProgressView(stateLayout);
        // mAlpha is 100 here even though it is declared at the bottom, because field initializers
        // run before the constructor body; the first scroll event replaces this colour.
        ll_title.setBackgroundColor(Color.argb(mAlpha, 23, 127, 94));
        initRVMain();
        initRollPager();
        initMenu();
        initCategory();
        initAdHeader();
        initnewProduct();
        initPlaceProvide();
        initStateLayout();
    }

    private void initStateLayout() {
        // Both the error and the empty state respond to a tap the same way: they show progress and
        // ask the presenter to reload.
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

    View adView;
    ImageView iv_ad1, iv_ad2, iv_ad3, iv_ad4;

    private void initAdHeader() {
        adView = LayoutInflater.from(getContext()).inflate(R.layout.layout_header_pucharse_ad1, null);
        iv_ad1 = (ImageView) adView.findViewById(R.id.iv_ad1);
        // Half the screen width after removing 15dp. For example, on a 1080px-wide screen where
        // 15dp is 45px, width = (1080 - 45) / 2 = 517 after integer truncation.
        int width = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 15)) / 2;
        // The cast needs these ImageViews to sit directly inside a LinearLayout in the inflated
        // layout; any other parent type makes it throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_ad1.getLayoutParams();
        params.width = width;
        params.height = width;
        iv_ad1.setLayoutParams(params);


        // Half of the first slot after a 5dp gap. Continuing the example, (517 - 15) / 2 = 251,
        // and two of these plus the gap (251 + 251 + 15) match the 517px height of iv_ad1.
        int width2 = (width - DensityUtils.dp2px(getContext(), 5)) / 2;
        iv_ad2 = (ImageView) adView.findViewById(R.id.iv_ad2);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) iv_ad2.getLayoutParams();
        params2.width = width;
        params2.height = width2;
        iv_ad2.setLayoutParams(params2);

        iv_ad3 = (ImageView) adView.findViewById(R.id.iv_ad3);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) iv_ad3.getLayoutParams();
        params3.width = width2;
        params3.height = width2;
        iv_ad3.setLayoutParams(params3);

        iv_ad4 = (ImageView) adView.findViewById(R.id.iv_ad4);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) iv_ad4.getLayoutParams();
        params4.width = width2;
        params4.height = width2;
        iv_ad4.setLayoutParams(params4);

        // The same adView instance is returned every time, and onBindView does nothing because
        // setContent loads the images straight into the four ImageViews.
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
                // Opens every ad whose place is 1; if none matches, for example before any content
                // arrives, the tap does nothing.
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
                // Same lookup as slot 1, for ads whose place is 2.
                for (int i = 0; i < adList.size(); i++) {
                    if (adList.get(i).getPlace() == 2) {
                        JumpUtil.go2Ad(getContext(), adList.get(i));
                    }
                }
            }
        });
        iv_ad3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup as slot 1, for ads whose place is 3.
                for (int i = 0; i < adList.size(); i++) {
                    if (adList.get(i).getPlace() == 3) {
                        JumpUtil.go2Ad(getContext(), adList.get(i));
                    }
                }
            }
        });
        iv_ad4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup as slot 1, for ads whose place is 4.
                for (int i = 0; i < adList.size(); i++) {
                    if (adList.get(i).getPlace() == 4) {
                        JumpUtil.go2Ad(getContext(), adList.get(i));
                    }
                }
            }
        });
    }

    /**
     * Each of the four menu entries logs an event through TdUtils and opens its own screen through
     * JumpUtil; the header view is reused on every bind.
     */
    private void initMenu() {
        menuView = LayoutInflater.from(getContext()).inflate(R.layout.provide_tab_menu, null);

        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return menuView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        LinearLayout ll_provide = (LinearLayout) menuView.findViewById(R.id.ll_provide_home);
        ll_provide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TdUtils.onEvent(getContext(), "供应大厅", "供应大厅");
                // Passes an empty name and id, the same arguments the hot-category "more" link
                // uses, instead of a specific category's name and id.
                JumpUtil.go2ProvideHomeActivity(getContext(), "", "");
            }
        });

        LinearLayout ll_country_market = (LinearLayout) menuView.findViewById(R.id.ll_country_market);
        ll_country_market.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2CountryMarketActivity(getContext());
                TdUtils.onEvent(getContext(), "全国行情", "供应全国行情");
            }
        });


        LinearLayout ll_my_provide = (LinearLayout) menuView.findViewById(R.id.ll_my_provide);
        ll_my_provide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2SelfSellActivity(getContext());
                TdUtils.onEvent(getContext(), "我的供应", "我的供应");
            }
        });


        LinearLayout llv_company = (LinearLayout) menuView.findViewById(R.id.ll_company);
        llv_company.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2PriorCompanyActivity(getContext());
                TdUtils.onEvent(getContext(), "实力企业", "供应实力企业");
            }
        });
    }

    /**
     * Creates mAdapter and attaches it to rv_main. A pull gesture only forwards to
     * mPresenter.onRefresh, and the result comes back through setContent or showError.
     */
    private void initRVMain() {
        mAdapter = new ProductAdapter(getContext());
        EasyRecyclerUtils.init(rv_main, getContext());
        rv_main.setAdapter(mAdapter);
        // 刷新
        rv_main.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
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
        // 为条目添加监听
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The log and the detail screen only run when DigestUtils.isLogin returns true;
                // otherwise this handler does nothing further.
                if (DigestUtils.isLogin(getContext())) {
                    TdUtils.onEvent(getContext(), "首页为你推荐列表", mList.get(position).getName());
                    // Passes both the product's id and the whole Product taken from mList at the
                    // clicked position.
                    JumpUtil.go2ProvideDetailActivity(getContext(), mList.get(position).getId(), mList.get(position));
                }
            }
        });
    }


    @OnClick(R.id.tv_search)
    public void onClickSearch(View view) {
        JumpUtil.go2ProvideHomeSearchActivity(getContext());
    }


    private void initRollPager() {
        rollPagerView = new RollPagerView(mContext);
        rollPagerView.setHintView(new ColorPointHintView(mContext, Color.YELLOW, Color.GRAY));
        rollPagerView.setHintPadding(0, 0, 0, (int) DensityUtils.convertDpToPixel(8f, mContext));
        // Sets the carousel's play delay to 4000.
        rollPagerView.setPlayDelay(4000);
        int width = DensityUtils.getScreenWidth(getContext());
        // Divides before multiplying, so the height truncates to a multiple of 17 at a roughly
        // 30:17 ratio. For example, 1080 / 30 = 36 gives 612, while 1079 / 30 = 35 gives 595.
        int height = (width / 30) * 17;
        rollPagerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // The assignment inside the call keeps a reference to the adapter so setContent can notify
        // it.
        rollPagerView.setAdapter(imgAdapter = new ImageLoopAdapter(rollPagerView));
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the ad at the tapped page position, which relies on imgList still matching
                // the pages on screen.
                JumpUtil.go2Ad(getContext(), imgList.get(position));
            }
        });
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return rollPagerView;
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
                // The bar fades across the height of tv_search's bottom edge. For example, with a
                // bottom of 150 and mDistanceY of 75, scale is 0.5 and alpha is 90. Alpha tops out
                // at 180 inside that range and jumps to 255 once past it.
                mDistanceY += dy;
                int toolbarHeight = tv_search.getBottom();
                if (mDistanceY <= toolbarHeight) {
                    // If tv_search has not been laid out yet, its bottom is 0; at mDistanceY 0 the
                    // float division gives NaN, and casting NaN to int gives an alpha of 0.
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = scale * 180;
                    ll_title.setBackgroundColor(Color.argb((int) alpha, 23, 127, 94));
                } else {
                    ll_title.setBackgroundColor(Color.argb(255, 23, 127, 94));
                    super.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }


    /**
     * 初始化 热门分类
     */
    private void initCategory() {
        // Builds the horizontal hot-category row over hotList and adds it as a list header.
        categoryView = LayoutInflater.from(mContext).inflate(R.layout.header_hot_category, null);
        HorizontalRView recyclerView = (HorizontalRView) categoryView.findViewById(R.id.rv_category);
        categoryAdapter = new CategoryAdapter(getContext(), hotList);
        TextView tv_category_more = (TextView) categoryView.findViewById(R.id.tv_category_more);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setAdapter(categoryAdapter);
        recyclerView.setLayoutManager(manager);
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), 1, 0, 0);
        recyclerView.addItemDecoration(itemDecoration);

        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return categoryView;
            }

            @Override
            public void onBindView(View headerView) {
                // 解决SuperSwipeRefreshLayout嵌套横向滚动视图冲突问题
                ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
            }
        });


        // Uses the tapped category's name and its numeric id, converted to a string by
        // concatenation, as the screen arguments.
        categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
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
                JumpUtil.go2ProvideHomeActivity(getContext(), "", "");
            }
        });
    }

    /**
     * 初始化 新品上市
     */
    private void initnewProduct() {
        // Builds the horizontal new-product row over newList, with a "more" link, and adds it as a
        // list header.
        newproductView = LayoutInflater.from(mContext).inflate(R.layout.header_new_product, null);
        HorizontalRView recyclerView = (HorizontalRView) newproductView.findViewById(R.id.rv_newproduct);
        newAdapter = new NewProductHomeAdapter(getContext(), newList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setAdapter(newAdapter);
        recyclerView.setLayoutManager(manager);
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), 1, 0, 0);
        recyclerView.addItemDecoration(itemDecoration);
        tv_more_newproduct = (TextView) newproductView.findViewById(R.id.more_new_product);
        tv_more_newproduct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TdUtils.onEvent(getContext(), "首页新品上市", "更多");
                JumpUtil.go2MoreNewProduct(getContext());
            }
        });

        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return newproductView;
            }

            @Override
            public void onBindView(View headerView) {
                // 解决SuperSwipeRefreshLayout嵌套横向滚动视图冲突问题
                ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
            }
        });

        newAdapter.setOnItemClickListener(new NewProductHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TdUtils.onEvent(getContext(), "首页新品上市", newList.get(position).getTitle());
                // The id is converted to a string by concatenation before the detail screen is
                // opened.
                JumpUtil.go2NewProductDetail(getContext(), newList.get(position).getId() + "");
            }
        });
    }

    /**
     * 初始化 产地直供
     */
    private void initPlaceProvide() {
        // Builds the horizontal origin-supply row over placeList, with a "more" link, and adds it
        // as a list header.
        placeView = LayoutInflater.from(mContext).inflate(R.layout.header_place_provide, null);
        TextView tv_placeprovide = (TextView) placeView.findViewById(R.id.tv_place_provide);
        tv_placeprovide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TdUtils.onEvent(getContext(), "产地直供", "更多");
                JumpUtil.go2PlaceProvideActivity(getContext());
            }
        });
        HorizontalRView recyclerView = (HorizontalRView) placeView.findViewById(R.id.rv_place_provide);

        placeAdapter = new PlaceOfferHomeAdapter(getContext(), placeList);
        placeAdapter.setOnItemClickListener(new PlaceOfferHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This row checks DigestUtils.isLoginAuth, not the isLogin check used by the
                // recommend list, before logging and opening the detail screen.
                if (DigestUtils.isLoginAuth(getContext())) {
                    TdUtils.onEvent(getContext(), "产地直供", placeList.get(position).getName());
                    JumpUtil.go2OriginDirectDetail(getContext(), placeList.get(position).getId() + "");
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setAdapter(placeAdapter);
        recyclerView.setLayoutManager(manager);
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), 1, 0, 0);
        recyclerView.addItemDecoration(itemDecoration);

        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return placeView;
            }

            @Override
            public void onBindView(View headerView) {
                // 解决SuperSwipeRefreshLayout嵌套横向滚动视图冲突问题
                ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
            }
        });

    }

    /**
     * Feeds the carousel from imgList; getRealCount tells the loop adapter how many real pages
     * exist, and it asks getView for each page it needs.
     */
    private class ImageLoopAdapter extends LoopPagerAdapter {

        public ImageLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {

            // Builds a new centre-cropped, full-size ImageView for the requested position and
            // hands its image URL to ImageLoader.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            String url = imgList.get(position).getImage();
            ImageLoader.load(url, view);
            return view;
        }

        @Override
        public int getRealCount() {
            return imgList.size();
        }
    }


    /**
     * Initial title-bar alpha on the 0 to 255 scale; initView is the only place that reads it.
     */
    private int mAlpha = (int) 100;
}
