/*
 * Shows a pull-to-refresh, load-more list of origin-direct items filtered by a category id and an
 * origin code, both picked from popup menus anchored under ll_menu. Every filter pick, retry or
 * pull stores its value in str_categoryId or str_originCode and calls mPresenter.onRefresh with
 * both, so the two filters always combine; load-more sends the same pair. The presenter answers
 * through setContent, showMoreContent, setPlace, setCategory or showError. Place and category data
 * load lazily: the first tap on a menu asks the presenter and the reply fills and opens the popup,
 * while later taps open the cached popup. setPresenter must run before any click or list callback,
 * since they all dereference mPresenter.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.NMCategory;
import com.renleria.foodfluency.model.bean.viewmodel.HltOriginDirect;
import com.renleria.foodfluency.presenter.contract.PlaceProvideContract;
import com.renleria.foodfluency.ui.adapter.PlaceProvideAdapter;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.city_select.CitySelectView;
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
import java.util.Map;

/**
 * 产地直供
 */

public class PlaceProvideView extends RootView implements PlaceProvideContract.View, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.rv_miss_price)
    EasyRecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_menu)
    LinearLayout ll_menu;
    @BindView(R.id.tv_place)
    TextView tv_place;
    @BindView(R.id.tv_category)
    TextView tv_category;

    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    /**
     * True from the start of a pull-to-refresh until the presenter answers through setContent,
     * showMoreContent or showError; while it is set, onLoadMore sends no request, so a page load
     * cannot interleave with a refresh.
     */
    private boolean isRefreshing = false;

    PlaceProvideAdapter mAdapter;
    /**
     * Kept in the same order as the adapter's items so a click position indexes it directly;
     * setContent and showMoreContent clear and append both together.
     */
    List<HltOriginDirect> mList = new ArrayList<>();

    PlaceProvideContract.Presenter mPresenter;

    View view_class;
    ListView lv_parent;
    GridView gv_item;
    PopupWindow popClass;

    CitySelectView selectView;

    /**
     * str_categoryId is the category filter sent with every request: null at start, "" after the
     * "全部" parent row, otherwise a child id or the current parent id.
     */
    String str_categoryId;
    String selectId;
    String selectName;

    private ParentAdatper parentAdatper;

    /**
     * The parent whose children fill the grid, set on a parent row click or by the preload in
     * setParentData; the header row uses it to filter by the whole parent.
     */
    String parentId;
    String parentName;

    private List<NMCategory> listParent = new ArrayList<>();

    /**
     * Highlighted index in listParent; it starts at 1 to match setParentData preloading
     * listParent.get(1), because index 0 is the added "全部" row.
     */
    private int mParentSelect = 1;
    private int mChildSelect;
    private ChildAdapter childAdapter;
    private List<NMCategory> listChild = new ArrayList<>();
    TextView tv_footer;
    TextView tv_header;

    /**
     * Origin filter, taken from the parentCode that CitySelectView reports; null until a place is
     * chosen.
     */
    String str_originCode;

    PopupWindow popPlace;

    /**
     * Cached province list; once non-empty, onClickPlace opens the popup without asking the
     * presenter again.
     */
    List<AddressB> list_area = new ArrayList<>();

    public PlaceProvideView(Context context) {
        super(context);
        init();
    }

    public PlaceProvideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The layout is inflated into this view before binding because bind looks up ids inside it,
     * and initView runs after binding because it uses the bound fields.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_place_provide, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    private void initView() {
        tv_title.setText("产地直供");
        TdUtils.onPageStart(getContext(), "产地直供");
        showProgressView(stateLayout);
        initPopPlace();
        initRecyclerView();

        // view_class must be inflated and filled by initCategoryClass before initPopViewClass,
        // which sets it as the popup's content view.
        view_class = LayoutInflater.from(getContext()).inflate(R.layout.view_categoryselect, null);
        initCategoryClass(view_class);
        initPopViewClass();

        initStateLayout();
    }

    /**
     * Both retry paths of the state layout show the progress state and reload page one with the
     * current filters.
     */
    private void initStateLayout() {
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                mPresenter.onRefresh(str_categoryId, str_originCode);
            }

            @Override
            public void emptyClick() {
                showProgressView(stateLayout);
                showProgressView(stateLayout);
                mPresenter.onRefresh(str_categoryId, str_originCode);
            }

        });
    }

    /**
     * Builds the category popup body: a list of parents on the left and a two-column grid of the
     * chosen parent's children, with a header row and a footer row. The parent list's click
     * listener is attached later, in setParentData.
     */
    private void initCategoryClass(View view) {
        lv_parent = (ListView) view.findViewById(R.id.lv_parent);
        parentAdatper = new ParentAdatper();
        listParent = new ArrayList<>();
        lv_parent.setAdapter(parentAdatper);

        gv_item = (GridView) view.findViewById(R.id.gv_child);
        gv_item.setNumColumns(2);
        listChild = new ArrayList<>();
        childAdapter = new ChildAdapter();
        gv_item.setAdapter(childAdapter);
        gv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A child pick makes its id the filter, shows its name in tv_category, reloads
                // page one and closes the popup.
                selectId = listChild.get(position).getId();
                selectName = listChild.get(position).getName();
                str_categoryId = selectId;
                tv_category.setText(selectName);
                showDialog();
                mPresenter.onRefresh(str_categoryId, str_originCode);
                popClass.dismiss();
            }
        });

        // The footer stays hidden; its click only closes the popup.
        tv_footer = (TextView) view.findViewById(R.id.tv_footer);
        tv_footer.setVisibility(GONE);

        tv_header = (TextView) view.findViewById(R.id.tv_header);
        tv_header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header applies the parent itself as the filter, using parentId from the last
                // parent click or from the preload.
                selectName = parentName;
                tv_category.setText(selectName);
                selectId = parentId;
                str_categoryId = selectId;
                showDialog();
                mPresenter.onRefresh(str_categoryId, str_originCode);
                popClass.dismiss();
            }
        });
        tv_footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popClass.dismiss();
            }
        });
    }

    /**
     * Fills the screen; focusable and touchable outside, with a fully transparent background, so a
     * tap outside or the back key closes it.
     */
    private void initPopViewClass() {
        popClass = new PopupWindow(getContext());
        popClass.setOutsideTouchable(true);
        popClass.setTouchable(true);
        popClass.setFocusable(true);
        popClass.setBackgroundDrawable(new ColorDrawable(0));
        popClass.setContentView(view_class);
        popClass.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popClass.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Wraps its content; the CitySelectView inside reports the chosen place through
     * SelectedListener.
     */
    private void initPopPlace() {
        popPlace = new PopupWindow(getContext());
        popPlace.setOutsideTouchable(true);
        popPlace.setTouchable(true);
        popPlace.setFocusable(true);

        popPlace.setBackgroundDrawable(new ColorDrawable(0));

        View view_place = LayoutInflater.from(getContext()).inflate(R.layout.menu_place_produce, null);
        selectView = (CitySelectView) view_place.findViewById(R.id.city_select);
        popPlace.setContentView(view_place);
        popPlace.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popPlace.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        selectView.setSelectedListener(new CitySelectView.SelectedListener() {
            @Override
            public void onSelected(String addr, String parentCode, String sanji) {
                // parentCode becomes the origin filter while the text passed as sanji is shown on
                // tv_place; the category filter is kept.
                str_originCode = parentCode;
                tv_place.setText(sanji);
                mPresenter.onRefresh(str_categoryId, str_originCode);
                showDialog();
                popPlace.dismiss();
            }
        });
    }

    /**
     * Linear list with a 10 dp divider in the background_white color, drawn after the last item
     * but not around header or footer views.
     */
    private void initRecyclerView() {
        mAdapter = new PlaceProvideAdapter(getContext());
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.background_white), Util.dip2px(getContext(), 10), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(mAdapter);
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks a refresh in flight before asking for page one, so onLoadMore stays idle
                // until the reply.
                isRefreshing = true;
                mPresenter.onRefresh(str_categoryId, str_originCode);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        // The load-more footer calls onLoadMore on this view. The no-more footer resumes loading
        // when it is shown or clicked; the error footer pauses loading when shown and resumes it
        // on click.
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
                // The detail page opens only when DigestUtils.isLoginAuth returns true, and it
                // gets the id of the item in mList at the clicked position, as a string.
                if (DigestUtils.isLoginAuth(getContext())) {
                    JumpUtil.go2OriginDirectDetail(getContext(), "" + mList.get(position).getId());
                }
            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * The empty-text tap reloads page one with the current filters.
     */
    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        showDialog();
        mPresenter.onRefresh(str_categoryId, str_originCode);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        ((Activity) mContext).finish();
    }

    @OnClick(R.id.ll_place)
    public void onClickPlace(View view) {
        // The first tap requests addresses; setPlace then caches them and opens this popup.
        if (list_area.size() > 0) {
            showPopMenu(popPlace);
        } else {
            showDialog();
            mPresenter.requestAddres();
        }
    }

    @OnClick(R.id.ll_category)
    public void onClickCategory(View view) {
        // Because setParentData always adds the "全部" row, listParent is non-empty after any
        // setCategory reply, even an empty one, so later taps skip the request.
        if (listParent.size() > 0) {
            showPopMenu(popClass);
        } else {
            showDialog();
            mPresenter.getCategory();
        }
    }

    /**
     * Replaces the list with page one. Adapter and mList are cleared first, so a null or empty
     * reply leaves no stale rows behind the empty state.
     */
    @Override
    public void setContent(List<HltOriginDirect> list) {
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        DialogUtils.dismissNetError();
        if (list == null || list.size() == 0) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            mAdapter.addAll(list);
            mList.addAll(list);
        }
    }

    /**
     * Appends the next page; a null or empty page calls stopMore on the adapter instead.
     */
    @Override
    public void showMoreContent(List<HltOriginDirect> list) {
        hideDiaog();
        isRefreshing = false;
        if (list == null || list.size() == 0) {
            mAdapter.stopMore();
        } else {
            mList.addAll(list);
            mAdapter.addAll(list);
        }
    }

    /**
     * Caches the provinces, hands all three levels to selectView, then opens the place popup.
     */
    @Override
    public void setPlace(List<AddressB> area1, Map<Integer, List<AddressB>> city, Map<Integer, List<AddressB>> county) {
        hideDiaog();
        list_area.clear();
        list_area.addAll(area1);
        selectView.setProvinceList(area1, city, county);
        showPopMenu(popPlace);
    }

    /**
     * Fills the parent list and preloads the first parent's children before the popup opens.
     */
    @Override
    public void setCategory(List<NMCategory> list) {
        hideDiaog();
        setParentData(list);

        showPopMenu(popClass);

    }

    /**
     * Rebuilds the parent list as "全部" followed by the given categories. The first real category
     * is preloaded from get(1) only when the list holds at least one category.
     */
    public void setParentData(List<NMCategory> list) {
        listParent.clear();
        NMCategory category = new NMCategory();
        category.setName("全部");
        listParent.add(category);
        listParent.addAll(list);
        parentAdatper.notifyDataSetChanged();

        // The listener is replaced on every call. Row 0 clears the filter to "" and reloads at
        // once; any other row only moves the highlight and shows that parent's children, without
        // reloading.
        lv_parent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    str_categoryId = "";
                    selectName = "全部";
                    tv_category.setText(selectName);
                    showDialog();
                    mPresenter.onRefresh(str_categoryId, str_originCode);
                    popClass.dismiss();
                } else {
                    mParentSelect = position;
                    parentAdatper.notifyDataSetChanged();
                    parentName = listParent.get(position).getName();
                    parentId = listParent.get(position).getId();
                    setChildsData("全部", "其它进口", listParent.get(position).getChilds());
                }
            }
        });
        // Example: a reply of [A, B] gives listParent ["全部", A, B]; A's children fill the grid and
        // mParentSelect 1 highlights A. An empty reply leaves only "全部" and skips the preload.
        if (listParent.size() > 1) {
            parentName = listParent.get(1).getName();
            parentId = listParent.get(1).getId();
            setChildsData("全部", "其它进口", listParent.get(1).getChilds());
        }
    }

    /**
     * A null or empty list leaves the grid empty, while the header and footer texts are still set.
     */
    public void setChildsData(String header, String footer, List<NMCategory> list) {
        tv_header.setText(header);
        tv_footer.setText(footer);
        listChild.clear();
        if (list != null && list.size() != 0)
            listChild.addAll(list);
        childAdapter.notifyDataSetChanged();
    }

    private void showPopMenu(PopupWindow pop) {
        // Below API 24 the popup drops down under ll_menu. From 24 on it is placed at x 0 and y
        // equal to dp2px(65) plus the menu height, measured from the window's top; for example, a
        // menu 120 px tall gives y = dp2px(65) + 120.
        if (Build.VERSION.SDK_INT < 24) {
            pop.showAsDropDown(ll_menu);
        } else {
            pop.showAtLocation(ll_menu, Gravity.NO_GRAVITY, 0, DensityUtils.dp2px(getContext(), 65) + ll_menu.getHeight());
        }
    }

    /**
     * Every request path in this view goes through the presenter stored here.
     */
    @Override
    public void setPresenter(PlaceProvideContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        // Clears the refresh flag and the pull indicator and pauses load-more, then shows the
        // error state with msg.
        isRefreshing = false;
        EasyRecyclerUtils.setRefreshState(rv, false);
        mAdapter.pauseMore();
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    @Override
    public void onLoadMore() {
        // Skipped while a refresh is in flight, so the next page is requested only after page one
        // has arrived.
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore(str_categoryId, str_originCode);
        }
    }

    /**
     * Reads listParent directly and highlights the row at mParentSelect; recycled rows keep their
     * TextView in the view tag.
     */
    private class ParentAdatper extends BaseAdapter {

        @Override
        public int getCount() {
            return listParent.size();
        }

        @Override
        public Object getItem(int position) {
            return listParent.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_class, null);
                holder.tv = (TextView) convertView.findViewById(R.id.item_adress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both colors are set on every bind because a recycled row may carry the other state.
            if (mParentSelect == position) {
                convertView.setBackgroundResource(R.color.citybg);
                holder.tv.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                convertView.setBackgroundResource(R.color.background_white);
                holder.tv.setTextColor(getResources().getColor(R.color.textcolor35));
            }
            holder.tv.setText(listParent.get(position).getName());
            return convertView;
        }

        private class ViewHolder {
            public TextView tv;
        }
    }

    /**
     * Plain grid cells over listChild; the style is reset on each bind because cells are recycled.
     */
    private class ChildAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return listChild.size();
        }

        @Override
        public Object getItem(int position) {
            return listChild.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_class_child, null);
                holder.tv = (TextView) convertView.findViewById(R.id.item_adress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            convertView.setBackgroundResource(R.color.background_white);
            holder.tv.setTextColor(getResources().getColor(R.color.textcolor35));
            holder.tv.setText(listChild.get(position).getName());
            return convertView;
        }

        private class ViewHolder {
            public TextView tv;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Ends the page tracking that initView started under the same name.
        TdUtils.onPageEnd(getContext(), "产地直供");
        super.onDetachedFromWindow();
    }
}
