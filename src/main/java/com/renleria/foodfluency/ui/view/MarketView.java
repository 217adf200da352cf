/*
 * Builds the market price screen: one EasyRecyclerView whose rows are hot items, topped by three
 * headers added in order. The headers are an auto-playing ad carousel, a horizontal category
 * strip, and a horizontal origin/wharf strip with two tabs. The presenter hands a MarketHomeModel
 * to setContent, which refills the lists shared with each adapter in place and notifies them.
 * Pull-to-refresh, state-layout retries and a successful MarketCategoryChangeEvent from EventBus
 * all call mPresenter.onRefresh to start that cycle again, so setPresenter must run before any of
 * them fire. The type field records the selected tab and is sent with each jump from the hot list
 * or the origin/wharf strip.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.MarketBean;
import com.renleria.foodfluency.model.bean.MarketHotBean;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.bean.event.MarketCategoryChangeEvent;
import com.renleria.foodfluency.model.bean.viewmodel.MarketHomeModel;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.presenter.contract.MarketContract;
import com.renleria.foodfluency.ui.adapter.MarketAdapter;
import com.renleria.foodfluency.ui.adapter.MarketCategoryAdapter;
import com.renleria.foodfluency.ui.adapter.MarketProduceAdapter;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行情
 */
public class MarketView extends RootView implements MarketContract.View {

    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    /**
     * Set only through setPresenter; every refresh path in this view dereferences it.
     */
    MarketContract.Presenter mPresenter;
    @BindView(R.id.rv_main)
    EasyRecyclerView rv_main;
    MarketAdapter mAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Mirrors the rows given to mAdapter so a row click can look up the clicked bean's id by
     * position.
     */
    List<MarketHotBean> mList = new ArrayList<>();
    private int mAlpha = 100;


    //轮播图控件
    RollPagerView rollPagerView;
    View categoryView;//分类选择Recyclerview
    View producePlaceView;//产地、码头切换控件Recyclerview
    /**
     * Backing list of the carousel; ImageLoopAdapter reads it directly and ad clicks index into
     * it, so it changes only in setContent, followed by notifyDataSetChanged.
     */
    List<ProvideAdB> imgList = new ArrayList<>();
    ImageLoopAdapter imgAdapter;
    MarketCategoryAdapter marketCategoryAdapter;
    /**
     * Category beans plus one trailing empty MarketBean appended in setContent; the adapter holds
     * this same list, so it is edited in place and then notified rather than replaced.
     */
    List<MarketBean> categoryList = new ArrayList<>();
    MarketProduceAdapter marketProduceAdapter;
    /**
     * List shown by the origin/wharf strip, refilled in place from placeList or wharfList
     * depending on type.
     */
    List<MarketBean> marketProduceList = new ArrayList<>();
    TextView tv_select_place;
    TextView tv_select_wharf;
    /**
     * Cached data for both tabs, each ending with an empty MarketBean, so switching tabs needs no
     * new request.
     */
    List<MarketBean> placeList = new ArrayList<>();
    List<MarketBean> wharfList = new ArrayList<>();
    View menuView;
    /**
     * Selected tab of the origin/wharf strip, PRODUCE_TYPE (2) or WHARF_TYPE (3); it starts on the
     * origin tab and survives refreshes because setContent reads it rather than resetting it.
     */
    private int type = PRODUCE_TYPE;
    private static int WHARF_TYPE = 3;
    private static int PRODUCE_TYPE = 2;
    private static int CATEOGORY_TYPE = 1;

    /**
     * Both constructors run init and then initView; the layout must be inflated and bound first,
     * because initView touches stateLayout and tv_title right away.
     */
    public MarketView(Context context) {
        super(context);
        init();
        initView();
    }

    public MarketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initView();
    }

    /**
     * Registers with EventBus before inflating so category-change events reach
     * onMarketCategoryChangeEvent; onDetachedFromWindow undoes the registration.
     */
    private void init() {
        mContext = getContext();
        EventBus.getDefault().register(this);
        inflate(mContext, R.layout.view_market, this);
        unbinder = ButterKnife.bind(this);
        mActive = true;
    }

    private void initView() {
        showProgressView(stateLayout);
        tv_title.setText("价格行情");
        // initRVMain has to run first: the three header builders after it call mAdapter.addHeader,
        // and their call order fixes the header order of carousel, categories, then origin/wharf.
        initRVMain();
        initRollPager();
        initCategory();
        initProudcePlace();
        initStateLayout();
    }

    /**
     * Retrying from the error or empty layout shows the progress view and asks the presenter for
     * fresh data; the answer arrives in setContent or showError.
     */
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

    private void initRollPager() {
        rollPagerView = new RollPagerView(mContext);
        rollPagerView.setHintView(new ColorPointHintView(mContext, 0xffffff00, Color.GRAY));
        rollPagerView.setHintPadding(0, 0, 0, (int) DensityUtils.convertDpToPixel(8, mContext));
        rollPagerView.setPlayDelay(4000);
        int width = DensityUtils.getScreenWidth(getContext());
        // Keeps the banner at a 15:4 ratio, with integer division truncating first: a 1080 px
        // screen gives 1080/15 = 72, and 72*4 = 288 px; a 1000 px screen gives 66*4 = 264 px, not
        // 266.
        int height = width / 15 * 4;
        // -1 is MATCH_PARENT, so the banner spans the full list width.
        rollPagerView.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
        rollPagerView.setAdapter(imgAdapter = new ImageLoopAdapter(rollPagerView));
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                JumpUtil.go2Ad(getContext(), imgList.get(position));
            }
        });
        // Returns the one view built above every time, so the carousel keeps its state instead of
        // being recreated; onBindView has nothing to refresh.
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return rollPagerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    private void initRVMain() {
        mAdapter = new MarketAdapter(getContext());
        EasyRecyclerUtils.initSpace(rv_main, getContext());
        rv_main.setAdapter(mAdapter);
        // Pull-to-refresh only asks the presenter to reload; the distance and enable callbacks are
        // ignored.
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
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Sends the currently selected tab as type along with the row's id, so the same
                // hot row opens with 2 or 3 depending on the strip's tab.
                JumpUtil.go2CategoryMarketActivity(getContext(), mList.get(position).getId(), type);
            }
        });
    }

    private void initCategory() {
        // Inflated without a parent; it gets attached only when the header adapter asks for it.
        categoryView = LayoutInflater.from(mContext).inflate(R.layout.layout_market_category, null);
        HorizontalRView recyclerView = (HorizontalRView) categoryView.findViewById(R.id.rv_category);
        marketCategoryAdapter = new MarketCategoryAdapter(getContext(), categoryList);
        TextView tv_category_more = (TextView) categoryView.findViewById(R.id.tv_category_more);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setAdapter(marketCategoryAdapter);
        recyclerView.setLayoutManager(manager);
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.background_white), 1, 10, 10);
        recyclerView.addItemDecoration(itemDecoration);
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return categoryView;
            }

            @Override
            public void onBindView(View headerView) {
                // Asks the parent list not to intercept touches, so horizontal swipes scroll the
                // strip rather than the vertical list.
                ViewGroup view = (ViewGroup) headerView;
                view.requestDisallowInterceptTouchEvent(true);
            }
        });
        marketCategoryAdapter.setOnItemClickListener(new MarketCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last item is the empty MarketBean that setContent appends, used as a "more"
                // entry that opens the selection page with 1 (CATEOGORY_TYPE). For example, with 3
                // categories the list holds 4 items and position 3 opens the selection page.
                if (position == categoryList.size() - 1) {
                    JumpUtil.go2MarketSelectActivity(getContext(), 1);
                } else {
                    JumpUtil.go2PlaceMarketActivity(getContext(), categoryList.get(position).getId());
                }
            }
        });
        tv_category_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2MarketSelectActivity(getContext(), 1);
            }
        });
    }

    private void initProudcePlace() {
        producePlaceView = LayoutInflater.from(mContext).inflate(R.layout.layout_market_produce, null);
        HorizontalRView recyclerView = (HorizontalRView) producePlaceView.findViewById(R.id.rv_produce);
        marketProduceAdapter = new MarketProduceAdapter(getContext(), marketProduceList);
        TextView tv_category_more = (TextView) producePlaceView.findViewById(R.id.tv_produce_more);
        tv_select_wharf = (TextView) producePlaceView.findViewById(R.id.tv_select_wharf);
        tv_select_place = (TextView) producePlaceView.findViewById(R.id.tv_select_place);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setAdapter(marketProduceAdapter);
        recyclerView.setLayoutManager(manager);
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.background_white), 1, 10, 10);
        recyclerView.addItemDecoration(itemDecoration);
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return producePlaceView;
            }

            @Override
            public void onBindView(View headerView) {
                // Same touch handling as the category strip, so horizontal swipes stay in this
                // strip.
                ViewGroup view = (ViewGroup) headerView;
                view.requestDisallowInterceptTouchEvent(true);
            }
        });
        marketProduceAdapter.setOnItemClickListener(new MarketProduceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same trailing "more" item as the category strip, but the selection page gets the
                // current type (2 or 3) instead of 1.
                if (position == marketProduceList.size() - 1) {
                    JumpUtil.go2MarketSelectActivity(getContext(), type);
                } else {
                    JumpUtil.go2CategoryMarketActivity(getContext(), marketProduceList.get(position).getId(), type);
                }
            }
        });
        tv_category_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2MarketSelectActivity(getContext(), type);
            }
        });
        tv_select_place.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the origin tab: records the type, swaps the underline styling, and
                // refills the shared list from the cached placeList without a network call.
                type = PRODUCE_TYPE;
                setSelectBg(tv_select_place);
                setUnSelectBg(tv_select_wharf);
                marketProduceList.clear();
                marketProduceList.addAll(placeList);
                marketProduceAdapter.notifyDataSetChanged();
            }
        });
        tv_select_wharf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wharf counterpart of the origin tab: the visible list comes from wharfList, and
                // later jumps send type 3.
                type = WHARF_TYPE;
                setSelectBg(tv_select_wharf);
                setUnSelectBg(tv_select_place);
                marketProduceList.clear();
                marketProduceList.addAll(wharfList);
                marketProduceAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Marks the selected tab with the underline drawable and black text; padding is set after the
     * background because setting a background resource can replace the view's padding.
     */
    private void setSelectBg(TextView tv) {
        tv.setBackgroundResource(R.drawable.bottom_line);
        int paddingLeft = DensityUtils.dp2px(getContext(), 4);
        int paddingTop = DensityUtils.dp2px(getContext(), 2);
        tv.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
        tv.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Unselected style, with the same 4 dp by 2 dp padding as the selected one so the tabs do not
     * shift when the selection changes.
     */
    private void setUnSelectBg(TextView tv) {
        int paddingLeft = DensityUtils.dp2px(getContext(), 4);
        int paddingTop = DensityUtils.dp2px(getContext(), 2);
        tv.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);

        tv.setBackgroundResource(R.color.white);
        tv.setTextColor(getResources().getColor(R.color.gray92));

    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setContent(MarketHomeModel rtn) {
        // Closes the dialog that onMarketCategoryChangeEvent opens before its refresh.
        hideDiaog();
        // A null model shows the empty layout, whose click retries, and every list keeps its
        // previous data.
        if (rtn == null) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            // The category list is rebuilt and gets its trailing "more" bean whenever a non-null
            // list arrives, even an empty one, in which case the strip shows just that bean.
            if (rtn.getCategory() != null && rtn.getCategory().size() >= 0) {
                categoryList.clear();
                categoryList.addAll(rtn.getCategory());
                categoryList.add(new MarketBean());
                marketCategoryAdapter.notifyDataSetChanged();
            }
            // Hot rows are replaced only when the new list has entries; a null or empty list
            // leaves the previous rows on screen.
            if (rtn.getHot() != null && rtn.getHot().size() > 0) {
                mAdapter.clear();
                mList.clear();
                mList.addAll(rtn.getHot());
                mAdapter.addAll(mList);
            }
            // Unlike the hot rows, ads are always cleared, so a response without ads leaves the
            // carousel with zero pages.
            imgList.clear();
            if (rtn.getAd() != null && rtn.getAd().size() > 0) {
                imgList.addAll(rtn.getAd());
            }
            imgAdapter.notifyDataSetChanged();
            if (rtn.getArea() != null && rtn.getArea().size() >= 0) {
                placeList.clear();
                placeList.addAll(rtn.getArea());
                placeList.add(new MarketBean());
            }
            if (rtn.getWharf() != null && rtn.getWharf().size() >= 0) {
                wharfList.clear();
                wharfList.addAll(rtn.getWharf());
                wharfList.add(new MarketBean());
            }
            // Refills the visible strip from whichever cache matches type, so a refresh keeps the
            // tab the user picked.
            marketProduceList.clear();
            if (type == WHARF_TYPE) {
                marketProduceList.addAll(wharfList);
                marketProduceAdapter.notifyDataSetChanged();
            } else {
                marketProduceList.addAll(placeList);
                marketProduceAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setPresenter(MarketContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String error) {
        hideDiaog();
        // Changes the layout only while the view is marked active, and also stops the
        // pull-to-refresh spinner.
        if (mActive) {
            showErrorView(stateLayout, error);
            rv_main.setRefreshing(false);
        }
    }

    /**
     * Delivered on the main thread, so it can show the dialog and start a refresh directly; events
     * with isSuccess false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketCategoryChangeEvent(MarketCategoryChangeEvent event) {
        if (event.isSuccess) {
            showDialog();
            mPresenter.onRefresh();
        }

    }

    @OnClick(R.id.ib_back)
    public void onClickBack() {
        ((Activity) mContext).finish();
    }

    /**
     * Feeds the carousel from imgList: getRealCount tells LoopPagerAdapter how many distinct pages
     * exist, and getView uses position as an index into imgList.
     */
    private class ImageLoopAdapter extends LoopPagerAdapter {
        public ImageLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Builds a new full-size, center-cropped ImageView for each page and lets ImageLoader
            // put the ad's image into it.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

            ImageLoader.load(imgList.get(position).getImage(), view);
            return view;
        }

        @Override
        public int getRealCount() {
            return imgList.size();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the register call in init, so the bus stops delivering events to a view that
        // is off screen.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }


}
