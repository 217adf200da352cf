/*
 * Shows a refreshable product list whose first two headers are an auto-playing ad carousel and a
 * category/origin filter menu. The presenter pushes data in through showContent, showMoreContent,
 * showAds and showError. Every refresh or load-more request passes the shared mParams map, which
 * the EventBus filter handlers update. mList mirrors the adapter's items so item clicks can index
 * it, imgList backs the carousel, and isRefreshing keeps load-more quiet during a pull refresh.
 * setPresenter must be called before any refresh, retry or load-more fires, because mPresenter
 * stays null until then.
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
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.bean.event.AddrEvent;
import com.renleria.foodfluency.model.bean.event.CategoryEvent;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.presenter.contract.SelfSellContract;
import com.renleria.foodfluency.ui.adapter.SelfSellAdapter;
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

public class SelfSellView extends RootView
    implements SelfSellContract.View, RecyclerArrayAdapter.OnMoreListener {
  @BindView(R.id.rv) EasyRecyclerView rv;
  @BindView(R.id.statelayout) StateLayout stateLayout;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.stickyContainer) StickyHeadContainer stickyContainer;
  /**
   * These sticky copies are bound from the view's own layout, because binding happens before the
   * separately inflated menu header exists. The header's own widgets use the same ids and are
   * looked up in initMenuView.
   */
  @BindView(R.id.tv_menu_category) TextView tv_menu_category_stciky;
  @BindView(R.id.tv_menu_place) TextView tv_menu_place_sticky;
  @BindView(R.id.ll_menu_category) LinearLayout ll_menu_category_sticky;
  @BindView(R.id.ll_menu_place) LinearLayout ll_menu_place_sticky;

  /**
   * Null until setPresenter; every refresh, retry and load path calls it directly.
   */
  SelfSellContract.Presenter mPresenter;
  private SelfSellAdapter mAdapter;

  View menu;
  LinearLayout ll_menu_category, ll_menu_place;
  TextView tv_menu_category, tv_menu_place;
  StickyHeaderAdapter menuAdapter;
  RollPagerView rollPagerView;
  ImageLoopAdapter imgAdapter;

  /**
   * Must stay in the same order as the adapter's data, because onItemClick indexes it with the
   * adapter position; showContent and showMoreContent update both together.
   */
  List<Product> mList = new ArrayList<>();
  List<ProvideAdB> imgList = new ArrayList<>();
  /**
   * Filter values sent with each request, under the keys "categoryId" and "originCode"; a later
   * event for the same key overwrites the earlier value.
   */
  HashMap<String,String> mParams = new HashMap();

  /**
   * True from the start of a pull refresh until showContent runs, so onMoreShow does not start a
   * load while the list is being replaced.
   */
  private boolean isRefreshing = false;

  public SelfSellView(Context context) {
    super(context);
    init();
  }

  public SelfSellView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Order matters: views must be inflated before ButterKnife.bind can find them, and initView
   * reads the bound fields. The EventBus registration here is paired with the unregister in
   * onDetachedFromWindow.
   */
  private void init() {
    mContext = getContext();
    EventBus.getDefault().register(this);
    inflate(mContext, R.layout.view_self_sell, this);
    unbinder = ButterKnife.bind(this);
    initView();
    mActive = true;
  }

  /**
   * initRVMain must run first because it creates mAdapter, which the next two calls add headers
   * to. The carousel is therefore the first header and the menu the second.
   */
  private void initView() {
    tv_title.setText("直营频道");
    initRVMain();
    initRollPager();
    initMenuView();
    initStateLayout();
  }

  // 初始化主RecycleView
  private void initRVMain() {
    mAdapter = new SelfSellAdapter(getContext());
    ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
    rv.setLayoutManager(new LinearLayoutManager(getContext()));
    // Draws a 0.5dp line in divider_color under items, including the last item, but not under
    // headers or footers.
    DividerDecoration itemDecoration = new DividerDecoration(
        getResources().getColor(R.color.divider_color), Util.dip2px(getContext(),
        0.5f), 0, 0);
    itemDecoration.setDrawLastItem(true);
    itemDecoration.setDrawHeaderFooter(false);
    // Pairs the list with stickyContainer, which holds the *_sticky menu copies. Those copies get
    // the same click targets as the header menu.
    rv.addItemDecoration(
        new StickyItemDecoration(stickyContainer, 4));
    rv.addItemDecoration(itemDecoration);
    rv.setAdapter(mAdapter);

    rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
      @Override
      public void onRefresh() {
        // Set before the request so a load-more footer shown during the refresh is ignored by
        // onMoreShow.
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
    // Registers this view as the OnMoreListener, so showing or tapping the more footer calls
    // onMoreShow or onMoreClick.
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
    // An error footer pauses load-more so it does not retry on its own; tapping it resumes
    // loading.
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
        // The product id is passed as a string, and the Product itself is passed as well.
        JumpUtil.go2SelfSellDetailActivity(getContext(), mList.get(position).getId() + "",mList.get(position));
      }
    });
  }

  // 初始化轮播图
  private void initRollPager() {
    rollPagerView = new RollPagerView(mContext);
    rollPagerView.setHintView(
        new ColorPointHintView(mContext, Color.YELLOW, Color.GRAY));
    rollPagerView.setHintPadding(0, 0, 0,
        (int) DensityUtils.convertDpToPixel(8, mContext));
    rollPagerView.setPlayDelay(4000);// 设置播放间隔
    // 设置宽高比
    int width = DensityUtils.getScreenWidth(getContext());
    // Integer division comes first, so the width is truncated to a multiple of 15 before scaling.
    // For example, 1080 gives 72 * 4 = 288 px, and 1081 also gives 288.
    int height = width / 15 * 4;
    // RecyclerView params are needed because the pager is placed as a header inside the
    // RecyclerView.
    RecyclerView.LayoutParams layoutParams =
        new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    rollPagerView.setLayoutParams(layoutParams);// 设置布局

    // The adapter reads imgList, which stays empty until showAds supplies ads.
    rollPagerView.setAdapter(imgAdapter = new ImageLoopAdapter(rollPagerView));

    rollPagerView.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // The position indexes imgList, the same list the loop adapter draws pages from.
        JumpUtil.go2Ad(getContext(), imgList.get(position));
      }
    });

    mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
      @Override
      public View onCreateView(ViewGroup parent) {
        // Returns the same pager instance on every call, so the header keeps one carousel and its
        // state.
        return rollPagerView;
      }

      @Override
      public void onBindView(View headerView) {

      }
    });
  }


  // 初始化菜单部分
  private void initMenuView() {
    // Inflated once and returned by the header below, so the header's menu widgets and their
    // listeners persist across rebinds.
    menu = ViewUtils.inflate(getContext(), R.layout.item_menu_selfsell);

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

    // These lookups search the inflated menu header, not the view's layout, so they reach the
    // scrolling copy and not the bound sticky copy.
    tv_menu_category = (TextView) menu.findViewById(R.id.tv_menu_category);
    tv_menu_place = (TextView) menu.findViewById(R.id.tv_menu_place);
    ll_menu_category = (LinearLayout) menu.findViewById(R.id.ll_menu_category);
    ll_menu_place = (LinearLayout) menu.findViewById(R.id.ll_menu_place);

    // The header menu and its sticky copy open the same selection screens. The event handlers
    // below update the labels on both copies.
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
    // Starts in the progress state. Both the error and empty retry taps show progress again and
    // request a refresh with the current filters.
    showProgressView(stateLayout);
    stateLayout.setStateClicListener(new StateClickListener() {
      @Override
      public void errorClick() {
        showProgressView(stateLayout);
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
  public void setPresenter(SelfSellContract.Presenter presenter) {
    mPresenter = StringUtils.checkNotNull(presenter);
  }

  @Override
  public void showError(String msg) {
    hideDiaog();
    showErrorView(stateLayout, msg);
  }

  @Override
  public boolean isActive() {
    return mActive;
  }

  @Override
  public void showContent(List<Product> list) {
    // Clears the refresh flag whether or not the result is empty, so load-more works again
    // afterward.
    isRefreshing = false;
    DialogUtils.canceDialog();
    // An empty or null result still shows the content view, leaving only the headers, and clears
    // both mList and the adapter so they stay aligned.
    if (list == null || list.size() == 0) {
      showContentView(stateLayout);
      mList.clear();
      mAdapter.clear();
    } else {
      showContentView(stateLayout);
      mList.clear();
      mList.addAll(list);
      mAdapter.clear();
      mAdapter.addAll(mList);
    }
  }

  @Override
  public void showMoreContent(List<Product> list) {
    hideDiaog();
    // An empty or null page ends load-more; otherwise the page is appended to mList and the
    // adapter in the same order.
    if (list == null || list.size() == 0) {
      mAdapter.stopMore();
    } else {
      mList.addAll(list);
      mAdapter.addAll(list);
    }
  }

  @Override
  public void showAds(List<ProvideAdB> list) {
    // A null or empty list is ignored, so the carousel keeps its previous ads.
    if (list != null && list.size() > 0) {
      imgList.clear();
      imgList.addAll(list);
      imgAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onMoreShow() {
    // Ignores the footer's automatic trigger during a pull refresh; a direct footer tap in
    // onMoreClick loads regardless.
    if (!isRefreshing) {
      requestLoadMore();
    }
  }

  private void requestLoadMore() {
    showDialog();
    // Sends the same filters as a refresh, so a loaded page matches the current category and
    // origin.
    mPresenter.onLoad(mParams);
  }


  @Override
  public void onMoreClick() {
    requestLoadMore();
  }

  /**
   * Builds a fresh center-cropped ImageView for each page and loads the image of the matching
   * imgList entry. getRealCount reports the number of ads held in imgList.
   */
  private class ImageLoopAdapter extends LoopPagerAdapter {
    public ImageLoopAdapter(RollPagerView viewPager) {
      super(viewPager);
    }

    @Override
    public View getView(ViewGroup container, int position) {
      ImageView view = new ImageView(container.getContext());
      view.setScaleType(ImageView.ScaleType.CENTER_CROP);
      view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
      ImageLoader.load(imgList.get(position).getImage(), view);
      return view;
    }

    @Override
    public int getRealCount() {
      return imgList.size();
    }
  }

  private void putCategoryParam(String categoryId) {
    mParams.put("categoryId", categoryId);
  }

  private void putPlaceParam(String placeId) {
    mParams.put("originCode", placeId);
  }

  /**
   * Runs on the main thread. It updates both menu labels, stores the category code, shows a
   * progress dialog and asks the presenter to refresh with the updated filters.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onCategoryParam(CategoryEvent event) {
    tv_menu_category.setText(event.name);
    tv_menu_category_stciky.setText(event.name);
    putCategoryParam(event.code);
    DialogUtils.showProgressDialog(getContext());
    mPresenter.onRefresh(mParams);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onAddressEvent(AddrEvent event) {
    // Only events with requestID 10 change the origin filter; AddrEvents with any other requestID
    // are ignored.
    if (event.requestID == 10) {
      tv_menu_place.setText(event.name);
      tv_menu_place_sticky.setText(event.name);
      putPlaceParam(event.code);
      DialogUtils.showProgressDialog(getContext());
      mPresenter.onRefresh(mParams);
    }
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }
}
