/*
 * Builds the home feed: a paged news list in an EasyRefreshLayout whose header holds an image
 * carousel, one or two ad images, a scrolling list of today's headlines, a horizontal category
 * list and shortcut links. A refresh sends the first list page and the head request at the same
 * time, and their callbacks update the list, the header and the ViewLayout state (progress,
 * content, empty, error) independently. Loading more advances mPage and rolls it back when a page
 * comes back empty or fails. Scrolling the list fades in the title bar background.
 */
package com.renleria.foodfluency.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.bean.Category;
import com.renleria.foodfluency.model.bean.NewHomeHeadModel;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.ui.activitys.HLTEyesActivity;
import com.renleria.foodfluency.ui.activitys.NewsListActivity;
import com.renleria.foodfluency.ui.activitys.TalksCompanyActivity;
import com.renleria.foodfluency.ui.adapter.HotNewsAdapter;
import com.renleria.foodfluency.ui.adapter.NewNews1Adapter;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.EasyRefreshLayout;
import com.renleria.foodfluency.widget.HorizontalRView;
import com.renleria.foodfluency.widget.ViewLayout;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.news.ITextBannerItemClickListener;
import com.renleria.foodfluency.widget.news.TextBannerView;
import com.renleria.foodfluency.widget.rollviewpager.OnItemClickListener;
import com.renleria.foodfluency.widget.rollviewpager.RollPagerView;
import com.renleria.foodfluency.widget.rollviewpager.adapter.LoopPagerAdapter;
import com.renleria.foodfluency.widget.rollviewpager.hintview.ColorPointHintView;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class NewHomeFragment extends BaseFragment {
    @BindView(R.id.statelayout)
    FrameLayout statelayout;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rv_main)
    EasyRefreshLayout rv_main;
    /**
     * Index of the last list page requested, starting at 0. requestLoadMore advances it before
     * sending, and the callbacks undo that step if the page brings nothing.
     */
    private int mPage = 0;
    ViewLayout vLayout;
    NewNews1Adapter mAdapter;
    RollPagerView rollpager;
    ImageLoopAdapter imgAdapter;
    TextBannerView verticalScrollLinearLayout;
    ImageView iv_ad1;
    ImageView iv_ad2;
    List<Category> hotList;
    HotNewsAdapter categoryAdapter;
    /**
     * Total vertical scroll of the list, summed from each onScrolled delta, which drives the title
     * bar's background alpha.
     */
    int mDistanceY = 0;
    /**
     * Backing list for the carousel. It is filled in place by showHeadContent and read live by
     * ImageLoopAdapter and the carousel click handler, so the object must not be replaced.
     */
    List<ProvideAdB> imgList = new ArrayList<>();
    View headView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_home;
    }

    @Override
    protected void initView(LayoutInflater inflater) {

        // ViewLayout switches between the state frame and rl_content, and showError reads
        // rl_content's visibility to learn whether content has been shown yet.
        vLayout = new ViewLayout(getContext(), statelayout, rl_content);
        // Must run before initHeadView, which adds the header to mAdapter and would fail if the
        // adapter did not exist yet.
        initRecyclerView();
        initHeadView();
        // The retry listener needs vLayout, which is created on the first line of this method.
        initStateLayout();
        rv_main.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mDistanceY += dy;
                int toolbarHeight = ll_title.getBottom();
                Log.e("NewHomeFragment", "mDistanceY:" + mDistanceY + " toolbarHeight:" + toolbarHeight);
                // Up to the title bar's height the alpha grows linearly to 180. For example, with
                // the bar bottom at 100 px and 50 px scrolled, the scale is 0.5 and the alpha is
                // 90. Past the bar it becomes fully opaque at 255.
                if (mDistanceY <= toolbarHeight) {
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = (180 * scale);
                    ll_title.setBackgroundColor(Color.argb((int) alpha, 23, 127, 94));
                } else {
                    ll_title.setBackgroundColor(Color.argb(255, 23, 127, 94));
                    super.onScrolled(recyclerView,dx,dy);
                }
            }
        });
    }

    @Override
    protected void lazyFetchData() {
        // The progress view stays until showHeadContent switches to content or to the empty view,
        // or a failure shows the error view.
        vLayout.showProgressView();
        requestRefresh();
    }

    void showContent(List<NewsBean> list) {
        // The refresh indicator is stopped even when the first page is empty, so an empty result
        // never leaves the spinner running.
        rv_main.refreshComplete();
        if (list == null || list.size() == 0) {
        } else {
            // setNewData replaces the whole list, which discards pages loaded before the refresh.
            mAdapter.setNewData(list);
        }
    }

    void showMoreContent(List<NewsBean> list) {
        if (list == null || list.size() == 0) {
            // An empty later page is treated as the end of the feed: loadFinish is called instead
            // of loadMoreComplete.
            rv_main.loadFinish();
        } else {
            mAdapter.addData(list);
            rv_main.loadMoreComplete();
        }
    }

    /**
     * Called only from the head callback. A null model shows the empty view, otherwise the content
     * view is shown and each header section is filled from the model.
     */
    void showHeadContent(final NewHomeHeadModel head) {
        if (head == null) {
            vLayout.showEmptyView();
        } else {
            vLayout.showContentView();
            // Cleared and refilled in place so the adapter, which reads imgList directly, sees the
            // new images after notifyDataSetChanged.
            imgList.clear();
            imgList.addAll(head.getHead());
            imgAdapter.notifyDataSetChanged();

            if (head.getAd() != null) {
                if (head.getAd().size() > 0) {
                    // Only lists of exactly one or two ads are shown. The first image goes to
                    // iv_ad1 and the second to iv_ad2, and lists of any other size leave both
                    // images as they were.
                    if (head.getAd().size() == 1) {
                        ImageLoader.load(head.getAd().get(0).getImage(), iv_ad1);
                        iv_ad1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtil.go2Ad(getContext(), head.getAd().get(0));
                            }
                        });
                    }
                    if (head.getAd().size() == 2) {
                        ImageLoader.load(head.getAd().get(0).getImage(), iv_ad1);
                        ImageLoader.load(head.getAd().get(1).getImage(), iv_ad2);
                        iv_ad1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtil.go2Ad(getContext(), head.getAd().get(0));
                            }
                        });
                        iv_ad2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtil.go2Ad(getContext(), head.getAd().get(1));
                            }
                        });
                    }
                }
            }

            if (head.getToday() != null) {
                if (head.getToday().size() > 0) {
                    // Only the titles are handed to the banner, so the click handler maps the
                    // clicked position back to head.getToday() to get the id.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < head.getToday().size(); i++) {
                        list.add(head.getToday().get(i).getTitle());
                    }
                    verticalScrollLinearLayout.setDatas(list);
                    verticalScrollLinearLayout.startViewAnimator();
                    verticalScrollLinearLayout.setItemOnClickListener(new ITextBannerItemClickListener() {
                        @Override
                        public void onItemClick(String data, int position) {
                            // Checks that the banner's position is inside the today list before
                            // using it as an index.
                            if (position >= 0 && position < head.getToday().size()) {
                                JumpUtil.go2NewsDetail1(mContext, Integer.parseInt(head.getToday().get(position).getId()));
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Only when rl_content is not visible yet, meaning no content has appeared, does the error
     * view with its retry replace the progress view. After that, errors are shown only as a toast
     * over the existing content.
     */
    void showError(String msg) {
        // Before any content has shown, the error view replaces the progress view and offers a retry.
        if (rl_content.getVisibility() != View.VISIBLE) {
            vLayout.showErrorView();
        }
        ToastUtil.info(getContext(), msg);
    }

    public void requestRefresh() {//刷新请求
        // Resets paging to the first page and sends the head request next to the list request.
        // Neither waits for the other, so either callback may arrive first.
        mPage = 0;
        requestData(mPage);
        getHead();
    }

    /**
     * page is captured as a final copy, so each callback knows which page it answered even if
     * mPage has moved on.
     */
    private void requestData(final int page) {
        NetUtils.getHomeList(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // mActive guards every UI update, so a response that arrives after the fragment
                // became inactive does not touch the views.
                if (mActive) {
                    if (TextUtil.isEmpty(res)) {
                        if (page == 0) {
                            showContent(null);
                        } else {
                            showMoreContent(null);
                            // The counter is rolled back only if no later page was requested
                            // meanwhile. For example, if page 2 comes back empty while mPage is
                            // still 2, mPage returns to 1 and the next load asks for page 2 again.
                            if (mPage == page) {
                                mPage--;
                            }
                        }
                        return;
                    }
                    List<NewsBean> list = GsonUtil.Common4JList(res, NewsBean.class);
                    if (page == 0) {
                        showContent(list);
                    } else {
                        showMoreContent(list);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // The rollback happens before the mActive check, so the page counter stays right
                // even when the views are not updated.
                if (page > 0 && mPage == page) {
                    mPage--;
                }
                if (mActive) {
                    if (page == 0) {
                        // The indicator that matches the request kind is stopped (refresh for page
                        // 0, load-more otherwise) before the error is reported.
                        rv_main.refreshComplete();
                    } else {
                        rv_main.loadMoreFailed();
                    }
                    showError("网络请求失败");
                }
            }
        }, getContext(), page, 6);
    }

    /**
     * Loads the header model. An empty or unparsable response and a network failure all go through
     * showError with the same message.
     */
    public void getHead() {
        NetUtils.getHomeHead(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                if (mActive) {
                    if (TextUtils.isEmpty(res)) {
                        showError("获取首页头部信息失败");
                    } else {
                        NewHomeHeadModel model = GsonUtil.CommonJson(res, NewHomeHeadModel.class);
                        if (model == null) {
                            showError("获取首页头部信息失败");
                        } else {
                            showHeadContent(model);
                            // The category strip is replaced only when the model has categories,
                            // so an empty or missing list keeps the previous entries.
                            if (model.getCategory() != null && model.getCategory().size() > 0) {
                                hotList.clear();
                                hotList.addAll(model.getCategory());
                                categoryAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (mActive) {
                    showError("获取首页头部信息失败");
                }
            }
        }, getContext());
    }

    public void requestLoadMore() {
        // Advanced before sending. requestData's callbacks move it back by one on an empty or
        // failed page.
        mPage++;
        requestData(mPage);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // 不在最前端显示
            L.d("MyFragment", "Myfragment is  hide");
        } else {
            // 重新显示到最前端
            L.d("MyFragment", "Myfragment is  visible");
        }
    }

    private void initHeadView() {
        // Inflated without a parent and then added to mAdapter as its header, so the header
        // scrolls with the news list.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.view_new_home_head, null);
        rollpager = (RollPagerView) headView.findViewById(R.id.rollpager);
        iv_ad1 = (ImageView) headView.findViewById(R.id.iv_ad1);
        iv_ad2 = (ImageView) headView.findViewById(R.id.iv_ad2);
        LinearLayout ll_more = (LinearLayout) headView.findViewById(R.id.ll_more);
        int width = DensityUtils.getScreenWidth(getContext());
        // The "more" area on the right takes 2/10 of the screen width. On a 1080 px screen that is
        // 216 px.
        int width1 = width * 2 / 10;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width1, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ll_more.setLayoutParams(params);
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), NewsListActivity.class));
            }
        });
        HorizontalRView rv_category = (HorizontalRView) headView.findViewById(R.id.rv_category);
        initCategory(rv_category);

        verticalScrollLinearLayout = (TextBannerView) headView.findViewById(R.id.today);
        mAdapter.addHeaderView(headView);
        LinearLayout ll_hlteyes = (LinearLayout) headView.findViewById(R.id.ll_hlteyes);

        headView.findViewById(R.id.ll_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TalksCompanyActivity.class));
            }
        });

        ll_hlteyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), HLTEyesActivity.class));
            }
        });
        headView.findViewById(R.id.ll_daomixinxi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), NewsListActivity.class));
            }
        });
        headView.findViewById(R.id.ll_jiagehangqing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2CountryMarketActivity(getContext());
            }
        });
        rollpager.setHintView(new ColorPointHintView(mContext, Color.YELLOW, Color.GRAY));
        rollpager.setHintPadding(0, 0, 0, (int) DensityUtils.convertDpToPixel(8, mContext));
        rollpager.setPlayDelay(4000);
        width = DensityUtils.getScreenWidth(getContext());
        // The carousel keeps a 750:310 width-to-height ratio. On a 1080 px wide screen the height
        // is 1080 / 750 * 310 = 446 px after truncation.
        int height = (int) (width / 750f * 310);
        rollpager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        // The adapter is stored in imgAdapter so showHeadContent can call notifyDataSetChanged
        // after refilling imgList.
        rollpager.setAdapter(imgAdapter = new ImageLoopAdapter(rollpager));
        rollpager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The carousel position indexes imgList directly, the same list the adapter draws
                // from.
                JumpUtil.go2Ad(getContext(), imgList.get(position));
            }
        });
    }

    @java.lang.Override
    public void onResume() {
        super.onResume();
        // The banner is null until initHeadView has run, so the animator is started and stopped
        // only once the header exists. This ties the headline scrolling to the fragment's resume
        // and pause.
        if (verticalScrollLinearLayout != null) {
            verticalScrollLinearLayout.startViewAnimator();
        }

    }

    @java.lang.Override
    public void onPause() {
        super.onPause();
        if (verticalScrollLinearLayout != null) {
            verticalScrollLinearLayout.stopViewAnimator();
        }
    }

    private void initCategory(HorizontalRView recyclerView) {

        // hotList and categoryAdapter are created here, and getHead's callback refills this same
        // list in place.
        hotList = new ArrayList<Category>();
        categoryAdapter = new HotNewsAdapter(getContext(), hotList);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setAdapter(categoryAdapter);
        recyclerView.setLayoutManager(manager);

        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), 1, 0, 0);
        recyclerView.addItemDecoration(itemDecoration);

        categoryAdapter.setOnItemClickListener(new HotNewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The category id is turned into a string and passed to NewsListActivity as the
                // "id" extra.
                String id = hotList.get(position).getId() + "";
                startActivity(new Intent(getContext(), NewsListActivity.class).putExtra("id", id));
            }
        });
    }

    private void initStateLayout() {
        vLayout.setErrorListener(new ViewLayout.ErrorListener() {
            @Override
            public void onErrorClick() {
                // Tapping the error view reruns the full refresh: the first list page and the
                // header.
                requestRefresh();
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new NewNews1Adapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsBean bean = (NewsBean) mAdapter.getData().get(position);
                // Items with moduleId 2 open only when DigestUtils.isLogin returns true, and are
                // otherwise ignored here. All other items open the detail screen directly. In both
                // cases the string id is parsed as an int.
                if (bean.getModuleId() == 2) {
                    if (DigestUtils.isLogin(getContext())) {
                        JumpUtil.go2NewsDetail1(getContext(), Integer.parseInt(bean.getId()));
                    }
                } else {
                    JumpUtil.go2NewsDetail1(getContext(), Integer.parseInt(bean.getId()));
                }
            }
        });
        rv_main.setAdapterLoadMore(mAdapter);
        // Pull-to-refresh restarts from page 0, and reaching the list end asks for the next page.
        rv_main.setEasyListener(new EasyRefreshLayout.EasyListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }

            @Override
            public void onLoad() {
                requestLoadMore();
            }
        });
    }

    /**
     * Draws carousel pages straight from imgList. getRealCount reports its current size, so the
     * page count follows the list after each refill and notify.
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
            ImageLoader.load(imgList.get(position).getImage(), view);
            return view;
        }

        @Override
        public int getRealCount() {
            return imgList.size();
        }
    }

}
