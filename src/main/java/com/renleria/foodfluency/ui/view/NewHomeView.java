/*
 * Shows the home screen: a refreshable news list whose header holds an auto-playing image
 * carousel, two ad images and a vertically scrolling news strip. The constructor inflates the
 * layout, binds the list and state layout, builds the list adapter and then the header, and starts
 * in the progress state. The presenter set through setPresenter drives the rest. Pull-to-refresh,
 * load-more and clicks on the error or empty state all call it. It answers through
 * showHeadContent, showContent, showMoreContent or showError. The carousel adapter reads imgList,
 * which showHeadContent refills before notifying it.
 */
package com.renleria.foodfluency.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.NewHomeHeadModel;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.presenter.contract.NewHomeContract;
import com.renleria.foodfluency.ui.adapter.NewNews1Adapter;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.EasyRefreshLayout;
import com.renleria.foodfluency.widget.news.ScrollNewsAdapter;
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

public class NewHomeView extends RootView implements NewHomeContract.View {

    @BindView(R.id.rv_main)
    EasyRefreshLayout rv_main;
    NewNews1Adapter mAdapter;
    /**
     * Set only through setPresenter. Refresh, load-more and state-layout clicks all dereference
     * it, so setPresenter must run before the user can trigger any of them.
     */
    NewHomeContract.Presenter mPresenter;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    View headView;
    RollPagerView rollpager;//头部轮播
    ImageLoopAdapter imgAdapter;

    ImageView iv_ad1,iv_ad2;
    VerticalScrollLinearLayout verticalScrollLinearLayout;
    public NewHomeView(Context context) {
        super(context);
        init();
    }

    public NewHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * ButterKnife.bind must follow inflate so that rv_main and stateLayout exist before initView
     * uses them. The view then stays on the progress state until the presenter answers.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_new_home, this);
        unbinder = ButterKnife.bind(this);
        mActive = true;
        initView();
        showProgressView(stateLayout);
    }

    /**
     * initRecyclerView must run before initHeadView, because the header is attached with
     * mAdapter.addHeaderView and mAdapter is created in initRecyclerView.
     */
    private void initView() {
        initTitleBar();
        initRecyclerView();
        initStateLayout();
        initHeadView();
    }


    private void initHeadView() {
        headView= LayoutInflater.from(getContext()).inflate(R.layout.view_new_home_head,null);
        rollpager=(RollPagerView)headView.findViewById(R.id.rollpager);
        iv_ad1=(ImageView)headView.findViewById(R.id.iv_ad1);
        iv_ad2=(ImageView)headView.findViewById(R.id.iv_ad2);
        verticalScrollLinearLayout=(VerticalScrollLinearLayout) headView.findViewById(R.id.today);
        mAdapter.addHeaderView(headView);
        // Page dots are drawn in yellow and grey and lifted 8dp, converted to pixels, from the
        // bottom; setPlayDelay(4000) sets the auto-play delay.
        rollpager.setHintView(new ColorPointHintView(mContext, Color.YELLOW,Color.GRAY));
        rollpager.setHintPadding(0,0,0, (int) DensityUtils.convertDpToPixel(8,mContext));
        rollpager.setPlayDelay(4000);
        int width= DensityUtils.getScreenWidth(getContext());
        // Integer arithmetic divides before multiplying, giving roughly a 30:17 shape: a
        // 1080-pixel-wide screen gives 1080/30 = 36, then 36*17 = 612; a 1100-pixel screen also
        // truncates to 36 and gets 612.
        int height=width/30*17;
        rollpager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        imgAdapter=new ImageLoopAdapter(rollpager);
        rollpager.setAdapter(imgAdapter);
        rollpager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The clicked index goes straight into imgList, the same list the carousel adapter
                // counts and loads from.
                JumpUtil.go2Ad(getContext(),imgList.get(i));
            }
        });
    }

    /**
     * Both the error and empty states retry the same way: back to the progress view, then a
     * request to the presenter for a fresh first page.
     */
    private void initStateLayout() {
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

    private void initTitleBar() {
    }

    private void showEmptyView() {
    }

    private void hideEmptyView() {
    }

    private void initRecyclerView() {
        mAdapter = new NewNews1Adapter();
       rv_main.setAdapter(mAdapter);
        // Pulling down maps to presenter.onRefresh and reaching the end maps to
        // presenter.onLoadMore; results return through showContent and showMoreContent.
        rv_main.setEasyListener(new EasyRefreshLayout.EasyListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefresh();
            }

            @Override
            public void onLoad() {
                mPresenter.onLoadMore();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(NewHomeContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        // An error switches the state layout to its content view, so the existing list stays
        // visible and the message appears only as a toast.
        showContentView(stateLayout);
        ToastUtil.info(getContext(), msg);
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void showContent(List<NewsBean> content) {
        // The refresh indicator is stopped in every case. A null or empty page leaves the current
        // list as it is rather than clearing it.
        rv_main.refreshComplete();
        if (content != null && content.size() != 0) {
            mAdapter.setNewData(content);
        }

    }

    @Override
    public void showMoreContent(List<NewsBean> content) {
        // A null or empty page ends loading with loadMoreComplete; a non-empty page is appended
        // and then closed with loadFinish.
        if (content == null || content.size() == 0) {
            rv_main.loadMoreComplete();
        } else {
            mAdapter.addData(content);
            rv_main.loadFinish();
        }
    }

    List<ProvideAdB> imgList = new ArrayList<>();

    @Override
    public void showHeadContent(NewHomeHeadModel bean) {
        // A null model switches the whole screen to the empty view, whose click retries through
        // the presenter.
        if(bean==null){
            stateLayout.showEmptyView();
        }else{
            stateLayout.showContentView();
            imgList.clear();
            imgList.addAll(bean.getHead());
            imgAdapter.notifyDataSetChanged();
            // Ads are placed by count. With one entry only iv_ad1 is loaded. With two or more,
            // entries 0 and 1 fill iv_ad1 and iv_ad2 and the rest are ignored. With none, both
            // keep their earlier images.
            if(bean.getAd()!=null&&bean.getAd().size()>0){
                if(bean.getAd().size()==1){
                    ImageLoader.load(bean.getAd().get(0).getImage(),iv_ad1);
                }
                if(bean.getAd().size()>=2){
                    ImageLoader.load(bean.getAd().get(0).getImage(),iv_ad1);
                    ImageLoader.load(bean.getAd().get(1).getImage(),iv_ad2);
                }

            }
            verticalScrollLinearLayout.setAdapter(new ScrollNewsAdapter(getContext(),bean.getToday()));
            verticalScrollLinearLayout.start();
        }
    }


    /**
     * Carousel pages backed by the outer imgList. getRealCount reports its size, and getView
     * builds a full-size, center-cropped ImageView and loads that position's image into it.
     */
    private class ImageLoopAdapter extends LoopPagerAdapter {

        public ImageLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.load(imgList.get(position).getImage(), view);
            return view;
        }

        @Override
        public int getRealCount() {
            return imgList.size();
        }
    }
}
