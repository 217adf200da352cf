/*
 * Builds the discovery screen: a pull-to-refresh list of news items whose header holds four
 * service entry rows and a collapsible flow of tag chips, all inside a state layout that switches
 * between progress, empty, error and content views. Construction inflates the layout, binds views
 * and wires listeners, then shows the progress state until the presenter answers. The presenter
 * pushes data through setContent, which refills the tag and news lists and rebuilds the chips, or
 * reports failure through showError. Refresh pulls and retry clicks on the empty or error state go
 * back to the presenter's onRefresh, and taps on chips, rows or header entries open other screens.
 */
package com.renleria.foodfluency.ui.view;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.bean.TagBean;
import com.renleria.foodfluency.model.bean.viewmodel.FindModel;
import com.renleria.foodfluency.presenter.contract.FindContract;
import com.renleria.foodfluency.ui.adapter.FindAdapter;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.TdUtils;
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

public class FindView extends RootView implements FindContract.View {

    /**
     * Supplied through setPresenter; refresh pulls and retry clicks call it directly, so it must
     * be set before the user can trigger either.
     */
    FindContract.Presenter mPresenter;
    @BindView(R.id.rv_find)
    EasyRecyclerView rv;

    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    /**
     * Not bound by ButterKnife: it is looked up inside the header in initHeadView, so it stays
     * null until that method has run.
     */
    FlowLayout flowLayout;

    /**
     * Header view inflated without a parent and handed to the adapter, which gets this same
     * instance back from onCreateView.
     */
    View head;
    ImageView iv_switch;
    FindAdapter mAdapter;

    /**
     * Copy of the model's columns, kept in the same order as the chips in flowLayout, so a chip's
     * text can be mapped back to its index.
     */
    List<TagBean> list_tag = new ArrayList<>();
    /**
     * Copy of the model's news, indexed like the adapter's rows, so a clicked position resolves to
     * a news id.
     */
    List<NewsBean> list_news = new ArrayList<>();

    /**
     * Last model given to setContent, possibly null; it is passed on together with a tag index
     * when a chip is selected.
     */
    FindModel model;

    public FindView(Context context) {
        super(context);
        init();
    }

    public FindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        mContext = getContext();
        // Views must be inflated and bound before initView, because it uses the bound stateLayout
        // and rv.
        inflate(mContext, R.layout.view_find, this);
        unbinder = ButterKnife.bind(this);
        initView();

        mActive = true;
    }

    private void initView() {
        // Order matters: initRVView creates mAdapter, which initHeadView needs to add the header,
        // and initHeadView finds flowLayout, which initFlowLayout then uses.
        showProgressView(stateLayout);
        initRVView();
        initHeadView();
        initFlowLayout();
        initStateLayout();
    }

    private void initStateLayout() {
        // Both retry paths show progress and ask the presenter to reload; the outcome comes back
        // through setContent or showError.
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

    private void initFlowLayout() {
        flowLayout.setOnSelecteListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelected(String content) {
                // Linear search by name: the first tag with matching text wins, and -1 is passed
                // when none matches. For tags A, B, C, selecting B gives index 1.
                int tag_index = -1;
                for (int i = 0; i < list_tag.size(); i++) {
                    TagBean bean = list_tag.get(i);
                    if (bean.getName().equals(content)) {
                        tag_index = i;
                        break;
                    }
                }

                JumpUtil.go2ChoiceNewsActivity(getContext(),model,tag_index);
            }
        });
    }

    private void initRVView() {
        mAdapter = new FindAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        // Divider is 0.5 dp thick in the divider color, drawn under the last item but not around
        // the header or footer.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(mAdapter);
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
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
                // Position is looked up in list_news, which setContent keeps in step with the
                // adapter's items.
                JumpUtil.go2NewDetailActivity(getContext(), list_news.get(position).getId());
            }
        });

    }


    private void initHeadView() {
        head = LayoutInflater.from(getContext()).inflate(R.layout.layout_find_head, null);
        flowLayout = (FlowLayout) head.findViewById(R.id.flowlayout);
        iv_switch = (ImageView) head.findViewById(R.id.iv_switch);

        // Three of the four entry rows record an analytics event before navigating; the contact
        // row only navigates.
        LinearLayout ll_transfer = (LinearLayout) head.findViewById(R.id.ll_transfer);
        ll_transfer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TdUtils.onEvent(getContext(),"物流服务","物流服务");
                JumpUtil.go2TransferIntroActivity(getContext());
            }
        });

        LinearLayout ll_buyfood = (LinearLayout) head.findViewById(R.id.ll_buy);
        ll_buyfood.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TdUtils.onEvent(getContext(),"委托买粮","委托买粮");
                JumpUtil.go2BuyFoodIntroActivity(getContext());
            }
        });

        LinearLayout ll_sell_food = (LinearLayout) head.findViewById(R.id.ll_sell);
        ll_sell_food.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TdUtils.onEvent(getContext(),"委托卖粮","委托卖粮");
                JumpUtil.go2SellFoodIntroActivity(getContext());
            }
        });

        LinearLayout ll_contact = (LinearLayout) head.findViewById(R.id.ll_contact);
        ll_contact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2ContactServiceActvity(getContext());
            }
        });

        // Header item that always returns the same prebuilt head view; onBindView does nothing
        // because its contents and listeners are set up here.
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return head;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        // The flow starts with the up arrow; afterwards the arrow follows toggle's result, up for
        // true and down for false.
        iv_switch.setImageResource(R.mipmap.ic_arrow_up);
        iv_switch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag = flowLayout.toggle();
                if (flag) {
                    iv_switch.setImageResource(R.mipmap.ic_arrow_up);
                } else {
                    iv_switch.setImageResource(R.mipmap.ic_arrorw_down);
                }
            }
        });
    }


    private void addTag(String content) {
        // Each chip is 30 dp tall and as wide as its text, with margins of 10, 5, 10 and 10 dp on
        // the left, top, right and bottom.
        int ranHeight = DensityUtils.dp2px(getContext(), 30);

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ranHeight);
        lp.setMargins(
                DensityUtils.dp2px(getContext(), 10),
                DensityUtils.dp2px(getContext(), 5),
                DensityUtils.dp2px(getContext(), 10),
                DensityUtils.dp2px(getContext(), 10)
        );


        TextView tv = new TextView(getContext());
        // Chip text gets 6 dp of side padding, 12 sp dark text on a single line, and the tag
        // background.
        tv.setPadding(DensityUtils.dp2px(getContext(), 6), 0, DensityUtils.dp2px(getContext(), 6), 0);
        tv.setTextColor(Color.parseColor("#353535"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setText(content);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLines(1);
        tv.setBackgroundResource(R.drawable.bg_tag);
        Log.e("mainActivity", "width:" + tv.getWidth());
        flowLayout.addView(tv, lp);
    }


    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setContent(FindModel model) {
        // The dialog is hidden whatever arrives; a null model shows the empty state and leaves the
        // lists and chips as they were.
        hideDiaog();
        this.model = model;
        if (model == null) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            list_tag.clear();
            // Old chips are removed before new ones are added, so repeated refreshes don't stack
            // duplicates; chips are added in list_tag order to keep indexes aligned.
            flowLayout.removeAll();
            list_tag.addAll(model.getColumn());
            list_news.clear();
            list_news.addAll(model.getNews());
            mAdapter.clear();
            mAdapter.addAll(model.getNews());
            for (int i = 0; i < list_tag.size(); i++) {
                addTag(list_tag.get(i).getName());
            }
        }
    }

    @Override
    public void setPresenter(FindContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        // Stops any running pull-to-refresh animation before the error state replaces the content.
        EasyRecyclerUtils.setRefreshState(rv, false);
        showErrorView(stateLayout, msg);
        hideDiaog();
    }
}
