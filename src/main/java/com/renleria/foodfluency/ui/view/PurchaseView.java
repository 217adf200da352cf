/*
 * Shows the purchase home screen as a pull-to-refresh list of purchase rows under three headers: a
 * rolling banner, a four-entry menu and a four-image ad block. A PurchaseContract presenter drives
 * it. Pull-to-refresh and the error and empty retry clicks call mPresenter.onRefresh, and the
 * presenter answers through setContent or showError. setContent refills the lists imgList, mList
 * and adList. The banner adapter reads imgList, row clicks read mList, and the ad-image clicks
 * read adList by place. setPresenter must run before any refresh path fires, because mPresenter is
 * used without a null check.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.model.bean.viewmodel.PurchaseModel;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.presenter.contract.PurchaseContract;
import com.renleria.foodfluency.ui.adapter.PurchaseAdapter;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.OnItemClickListener;
import com.renleria.foodfluency.widget.rollviewpager.RollPagerView;
import com.renleria.foodfluency.widget.rollviewpager.Util;
import com.renleria.foodfluency.widget.rollviewpager.adapter.LoopPagerAdapter;
import com.renleria.foodfluency.widget.rollviewpager.hintview.ColorPointHintView;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class PurchaseView extends RootView implements PurchaseContract.View {

    @BindView(R.id.rv_purchase)
    EasyRecyclerView rv_purchase;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;



    PurchaseAdapter mAdapter;
    PurchaseContract.Presenter mPresenter;

    private ImageLoopAdapter mLoopAdapter;
    /**
     * Holds the rows last given to mAdapter. Row clicks read it by the clicked position, so it
     * must be refilled together with the adapter.
     */
    List<PurchaseBean> mList = new ArrayList<>();
    ImageView iv_ad1,iv_ad2,iv_ad3,iv_ad4;
    /**
     * Banner entries. ImageLoopAdapter takes its page count and images from this list, and banner
     * clicks index into it.
     */
    List<ProvideAdB> imgList = new ArrayList<>();
    /**
     * Ad entries, matched to iv_ad1 through iv_ad4 by their place value 1 to 4.
     */
    List<ProvideAdB> adList = new ArrayList<>();
    RollPagerView rollPagerView;
    View adView;
    View menuView;

    public PurchaseView(Context context) {
        super(context);
        init();
    }

    public PurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_purchase, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    /**
     * initRVMain must run first because it creates mAdapter, which the three header methods add
     * to. Headers are registered in the order banner, menu, ad block.
     */
    private void initView() {
        showProgressView(stateLayout);
        initRVMain();
        initRollPager();
        initMenu();
        initAdHeader();
        initStateLayout();
    }

    private void initStateLayout() {
        // Both retry paths switch to the progress state before asking the presenter to reload.
        // setContent or showError later replaces that state.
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
        rv_purchase.setLayoutManager(new LinearLayoutManager(getContext()));
        ViewUtils.setRefreshColor(rv_purchase.getSwipeToRefresh());
        // The divider is 0.5dp thick. It is drawn under the last row but not for headers or
        // footers.
        DividerDecoration divider = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(),0.5f), 0,0);
        divider.setDrawLastItem(true);
        divider.setDrawHeaderFooter(false);
        // The clicked row supplies both the event label and the id for the detail screen, with "2"
        // as the third argument.
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                TdUtils.onEvent(getContext(),"采购首页诚信采购",mList.get(position).getName());
                JumpUtil.go2PurchaseDetail(getContext(), mList.get(position).getId(),"2");
            }
        });
        rv_purchase.addItemDecoration(divider);
        rv_purchase.setAdapter(mAdapter);
        // Only onRefresh does anything here; pull-distance and enable changes are ignored.
        rv_purchase.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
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
    }

    private void initRollPager() {
        rollPagerView = new RollPagerView(mContext);
        rollPagerView.setHintView(new ColorPointHintView(mContext, Color.YELLOW, Color.GRAY)); // 设置提示View
        rollPagerView.setHintPadding(0, 0, 0, (int) DensityUtils.convertDpToPixel(8,mContext)); // 设置提示View的位置
        rollPagerView.setPlayDelay(4000);
        int width = DensityUtils.getScreenWidth(getContext());
        // Integer division truncates before the multiply. A 1080px screen gives 1080/25 = 43,
        // times 11 = 473px, a little under the exact 475.2.
        int height = width/25*11;
        // A width of -1 is MATCH_PARENT, so the banner spans the list width.
        rollPagerView.setLayoutParams(new RecyclerView.LayoutParams(-1,height));
        // The adapter is kept in mLoopAdapter so setContent can notify it after imgList changes.
        rollPagerView.setAdapter(mLoopAdapter = new ImageLoopAdapter(rollPagerView)); // 设置适配器
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                JumpUtil.go2Ad(getContext(), imgList.get(position));
            }
        });
        // The header hands back the same rollPagerView every time. onBindView is empty because
        // mLoopAdapter supplies the pages.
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

    private void initMenu() {
        // The menu is inflated without a parent; the list attaches it when it adds it as a header.
        menuView = LayoutInflater.from(getContext())
                .inflate(R.layout.purchase_tab_menu, null);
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
                JumpUtil.go2PurchaseHomeActivity(getContext(),"","");
                TdUtils.onEvent(getContext(), "采购大厅","");
            }
        });

        LinearLayout ll_country_market = (LinearLayout) menuView.findViewById(R.id.ll_country_market);
        ll_country_market.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2CountryMarketActivity(getContext());
                TdUtils.onEvent(getContext(), "采购行情","");
            }
        });

        LinearLayout ll_my_provide = (LinearLayout) menuView.findViewById(R.id.ll_my_provide);
        ll_my_provide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when DigestUtils.isLoginAuth returns true, but the event
                // is recorded either way.
                if(DigestUtils.isLoginAuth(getContext())){
                    JumpUtil.go2MyPurchaseActivity(getContext());
                }
                TdUtils.onEvent(getContext(), "我的采购","");
            }
        });
        LinearLayout llv_company = (LinearLayout) menuView.findViewById(R.id.ll_company);
        llv_company.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2PriorCompanyActivity(getContext());
                TdUtils.onEvent(getContext(), "实力企业","");
            }
        });

    }

    private void initAdHeader() {
        adView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_header_pucharse_ad, null);
        iv_ad1 = (ImageView) adView.findViewById(R.id.iv_ad1);
        // Half of the screen width after subtracting 15dp. On a 1080px screen at 3x density: (1080
        // - 45) / 2 = 517px, which becomes iv_ad1's square size.
        int width = (DensityUtils.getScreenWidth(getContext())-DensityUtils.dp2px(getContext(),15))/2;
        LinearLayout.LayoutParams ivcoverParam = (LinearLayout.LayoutParams)iv_ad1.getLayoutParams();
        ivcoverParam.width = width;
        ivcoverParam.height = width;
        iv_ad1.setLayoutParams(ivcoverParam);

        // This is half of width after subtracting 5dp: (517 - 15) / 2 = 251px. iv_ad2 is width by
        // this height, and iv_ad3 and iv_ad4 are squares of it. Two such heights plus 5dp give
        // back width: 251 + 251 + 15 = 517.
        int height = (width-DensityUtils.dp2px(getContext(),5))/2;
        iv_ad2 = (ImageView) adView.findViewById(R.id.iv_ad2);
        LinearLayout.LayoutParams ivcoverParam2 = (LinearLayout.LayoutParams)iv_ad2.getLayoutParams();
        ivcoverParam2.width = width;
        ivcoverParam2.height = height;
        iv_ad2.setLayoutParams(ivcoverParam2);
        iv_ad3 = (ImageView) adView.findViewById(R.id.iv_ad3);
        LinearLayout.LayoutParams ivcoverParam3 = (LinearLayout.LayoutParams)iv_ad3.getLayoutParams();
        ivcoverParam3.width = height;
        ivcoverParam3.height = height;
        iv_ad3.setLayoutParams(ivcoverParam3);
        iv_ad4 = (ImageView) adView.findViewById(R.id.iv_ad4);
        LinearLayout.LayoutParams ivcoverParam4 = (LinearLayout.LayoutParams)iv_ad4.getLayoutParams();
        ivcoverParam4.width = height;
        ivcoverParam4.height = height;
        iv_ad4.setLayoutParams(ivcoverParam4);

        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return adView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // Each image calls go2Ad for every adList entry whose place equals its slot. If no entry
        // matches, the click does nothing.
        iv_ad1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0;i<adList.size();i++){
                    if(adList.get(i).getPlace()==1) {
                        JumpUtil.go2Ad(getContext(),adList.get(i));
                    }
                }
            }
        });
        iv_ad2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0;i<adList.size();i++){
                    if(adList.get(i).getPlace()==2) {
                        JumpUtil.go2Ad(getContext(),adList.get(i));
                    }
                }
            }
        });
        iv_ad3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0;i<adList.size();i++){
                    if(adList.get(i).getPlace()==3) {
                        JumpUtil.go2Ad(getContext(),adList.get(i));
                    }
                }
            }
        });
        iv_ad4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0;i<adList.size();i++){
                    if(adList.get(i).getPlace()==4) {
                        JumpUtil.go2Ad(getContext(),adList.get(i));
                    }
                }
            }
        });
    }


    @Override
    public boolean isActive() {
        return mActive;
    }


    @Override
    public void setContent(PurchaseModel model) {
        // The dialog is hidden first. A null model shows the empty state and returns, leaving all
        // three lists as they were.
        hideDiaog();
        if(model==null){
            showEmptyView(stateLayout);
            return;
        }else{
            showContentView(stateLayout);
        }
        imgList.clear();
        // imgList is refilled before the notify, because getView and getRealCount read it.
        imgList.addAll(model.getHead());
        mLoopAdapter.notifyDataSetChanged();
        mList.clear();
        mList.addAll(model.getPurchase());
        // mList is refilled before the adapter so that clicked positions index the same rows the
        // adapter shows.
        mAdapter.clear();
        mAdapter.addAll(mList);

        // adList is cleared even when the model has no ads, so the ad clicks then find no entry.
        adList.clear();
        List<ProvideAdB> adTem = model.getAd();
        if(adTem!=null && adTem.size()>0) {
            adList.addAll(adTem);
            // An entry whose place is outside 1 to 4 stays in adList but loads no image. When two
            // entries share a place, the later one's load call is issued last.
            for (int i = 0; i < adTem.size(); i++) {
                if (adTem.get(i).getPlace() == 1) {
                    ImageLoader.load(adTem.get(i).getImage(), iv_ad1);
                }
                if (adTem.get(i).getPlace() == 2) {
                    ImageLoader.load(adTem.get(i).getImage(), iv_ad2);
                }
                if (adTem.get(i).getPlace() == 3) {
                    ImageLoader.load(adTem.get(i).getImage(), iv_ad3);
                }
                if (adTem.get(i).getPlace() == 4) {
                    ImageLoader.load(adTem.get(i).getImage(), iv_ad4);
                }
            }
        }
    }


    @Override
    public void setPresenter(PurchaseContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String errorMessage) {
        // Stops the pull-to-refresh indicator before showing the error state with the message.
        EasyRecyclerUtils.setRefreshState(rv_purchase, false);
        hideDiaog();
        showErrorView(stateLayout,errorMessage);
    }


    /**
     * Builds each banner page on request from imgList. getRealCount gives the looping base class
     * the true page count.
     */
    private class ImageLoopAdapter extends LoopPagerAdapter {
        public ImageLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Creates a new center-cropped ImageView for each page, sized to fill the container.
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

    @Override
    protected void onDetachedFromWindow() {
        // Dismisses the network-error dialog when this view leaves the window, before the normal
        // detach work.
        DialogUtils.dismissNetError();
        super.onDetachedFromWindow();
    }
}
