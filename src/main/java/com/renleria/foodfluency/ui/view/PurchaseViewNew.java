/*
 * Shows a purchase list whose header holds an auto-playing image banner and four shortcut entries,
 * driven by a PurchaseNewContract presenter. Construction inflates the layout, binds the views,
 * builds the list adapter and then adds the banner header to it, and starts in the progress state.
 * Pull-to-refresh and taps on the error or empty state all call mPresenter.onRefresh(), so
 * setPresenter must run before any of them fires. The presenter answers through setContent, which
 * fills the adapter, and setHeaderAd, which refills imgList, the list that both the banner adapter
 * and the banner click handler read.
 */
package com.renleria.foodfluency.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.model.bean.viewmodel.PurchaseModel;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.presenter.contract.PurchaseNewContract;
import com.renleria.foodfluency.ui.adapter.PurchaseAdapter;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.OnItemClickListener;
import com.renleria.foodfluency.widget.rollviewpager.RollPagerView;
import com.renleria.foodfluency.widget.rollviewpager.adapter.LoopPagerAdapter;
import com.renleria.foodfluency.widget.rollviewpager.hintview.ColorPointHintView;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class PurchaseViewNew extends RootView implements PurchaseNewContract.View {
    @BindView(R.id.rv_main)
    EasyRecyclerView rv_main;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    PurchaseAdapter mAdapter;
    PurchaseNewContract.Presenter mPresenter;

    List<PurchaseBean> mList = new ArrayList<>();
    boolean isRefreshing = false;

    private View headMenuView;
    RollPagerView rollPagerView;
    /**
     * Backing list for the banner: ImageLoopAdapter takes its page count and images from it, and a
     * banner click reads the same index, so its contents change only in setHeaderAd.
     */
    List<ProvideAdB> imgList = new ArrayList<>();
    ImageLoopAdapter imgAdapter;

    public PurchaseViewNew(Context context) {
        super(context);
        init();
        initView();
    }

    /**
     * Both constructors call initView(), which creates the adapter, header and state-layout clicks
     * and starts in the progress state.
     */
    public PurchaseViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initView();
    }

    /**
     * mContext is set before inflate because inflate uses it, and ButterKnife.bind must run before
     * initView because that reads rv_main and stateLayout.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_purchase_main_new, this);
        unbinder = ButterKnife.bind(this);
        mActive = true;
    }

    /**
     * initRVMain must come before initRollPager, because initRollPager adds the header to
     * mAdapter, which is still null until initRVMain creates it.
     */
    private void initView() {
        showProgressView(stateLayout);
        initRVMain();
        initRollPager();
        initStateLayout();
    }

    private void initStateLayout() {
        // An error tap and an empty tap do the same thing: they show progress and ask the
        // presenter to reload.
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
        mAdapter = new PurchaseAdapter(getContext());
        EasyRecyclerUtils.init(rv_main, getContext());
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

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An item whose direct value is 1 opens the direct-purchase detail with its id
                // only. Any other value opens the general detail with its id and type. Each branch
                // first logs an event with the item name.
                if (mAdapter.getAllData().get(position).getDirect() == 1) {
                    TdUtils.onEvent(getContext(), "自采", mAdapter.getAllData().get(position).getName());
                    JumpUtil.go2DirectPurchaseDetail(getContext(), mAdapter.getAllData().get(position).getId());
                }
                else {
                    TdUtils.onEvent(getContext(), "其他采购", mAdapter.getAllData().get(position).getName());
                    JumpUtil.go2PurchaseDetail(getContext(), mAdapter.getAllData().get(position).getId(), mAdapter.getAllData().get(position).getType());
                }

            }
        });

    }

    private void initRollPager() {
        // Inflated with no parent, so the header has no layout params until the list attaches it.
        // The same instance is returned as the header below.
        headMenuView = LayoutInflater.from(getContext()).inflate(R.layout.purchase_new_head, null);
        final LinearLayout ll_purchase_self = (LinearLayout) headMenuView.findViewById(R.id.ll_purchase_self);
        final LinearLayout ll_purchase = (LinearLayout) headMenuView.findViewById(R.id.ll_purchase);
        final LinearLayout ll_my_purchase = (LinearLayout) headMenuView.findViewById(R.id.ll_my_purchase);
        final LinearLayout ll_my_price = (LinearLayout) headMenuView.findViewById(R.id.ll_my_price);
        rollPagerView = (RollPagerView) headMenuView.findViewById(R.id.rollpager);
        rollPagerView.setHintView(new ColorPointHintView(mContext, 0xffffff00, 0xff888888));
        rollPagerView.setHintPadding(0, 0, 0, (int) DensityUtils.convertDpToPixel(8, mContext));
        rollPagerView.setPlayDelay(4000);
        int width = DensityUtils.getScreenWidth(getContext());
        // Float division keeps the banner at a 750:310 width-to-height ratio. A 1080 px screen
        // gives 1080 / 750 * 310 = 446.4, which is cast to 446. Integer division would give 1 *
        // 310 = 310.
        int height = (int) ((float) width / 750 * 310);
        rollPagerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        // The adapter reads imgList live, so the banner shows whatever setHeaderAd last stored,
        // and it starts empty.
        imgAdapter = new ImageLoopAdapter(rollPagerView);
        rollPagerView.setAdapter(imgAdapter);
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                JumpUtil.go2Ad(getContext(), imgList.get(position));
            }
        });

        // onBindView does nothing because the header's content and listeners are set up once here,
        // and onCreateView always returns that one prepared view.
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headMenuView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        // Each of the four shortcut entries opens its own screen and logs an event. The
        // purchase-hall entry passes two empty strings as its arguments.
        ll_purchase_self.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2SelfBuyActivity(getContext());
                TdUtils.onEvent(getContext(), "直采频道", "直采频道");
            }
        });

        ll_purchase.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TdUtils.onEvent(getContext(), "采购大厅", "采购大厅");
                JumpUtil.go2PurchaseHomeActivity(getContext(), "", "");
            }
        });

        ll_my_purchase.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2MyPurchaseActivity(getContext());
                TdUtils.onEvent(getContext(), "我的采购", "我的采购");
            }
        });

        ll_my_price.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2MyPriceActivity(getContext());
                TdUtils.onEvent(getContext(), "我的报价", "我的报价");
            }
        });

    }


    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setContent(PurchaseModel model) {
        // The view switches to the content state even when the model is empty. The adapter is
        // cleared and refilled only for a non-null, non-empty purchase list, so otherwise the
        // previous rows stay.
        hideDiaog();
        showContentView(stateLayout);
        if (model != null && model.getPurchase() != null && model.getPurchase().size() > 0) {
            mAdapter.clear();
            mAdapter.addAll(model.getPurchase());
        }
    }

    @Override
    public void setHeaderAd(List<ProvideAdB> ads) {
        // Clearing first means null or empty ads leave the banner with zero pages. The notify call
        // makes the loop adapter read getRealCount again.
        imgList.clear();
        if (ads != null && ads.size() > 0) {
            imgList.addAll(ads);
        }
        imgAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(PurchaseNewContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        // Besides showing the error state, this stops the pull-to-refresh spinner so it does not
        // keep spinning after a failed reload.
        showErrorView(stateLayout,msg);
        rv_main.setRefreshing(false);
        hideDiaog();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Inner, non-static class so it can read the outer imgList. getRealCount reports the real
     * number of ads, and getView builds a fresh center-cropped ImageView per call and loads that
     * ad's image into it.
     */
    private class ImageLoopAdapter extends LoopPagerAdapter {
        public ImageLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.load(imgList.get(position).getImage(),view);
            return view;
        }

        @Override
        public int getRealCount() {
            return imgList.size();
        }
    }
}
