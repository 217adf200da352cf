/*
 * Lets the user choose which categories go into their own list. It loads a full category tree and
 * the user's current picks in one request, then shows the tree in rv_all and the picks as a
 * four-column grid in rv_my. CategoryAllAdapter gets this activity as its CategoryChangeListener,
 * so a pick in the tree arrives at changeCategory and is appended to the grid. In edit mode,
 * tapping a grid item removes it, and changeCategoryState resets that item's status in the tree.
 * Leaving asks whether to save; saving uploads the grid's ids, and onDestroy posts resEvent with
 * the outcome.
 */
package com.renleria.foodfluency.ui.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.MarketBean;
import com.renleria.foodfluency.model.bean.event.MarketCategoryChangeEvent;
import com.renleria.foodfluency.model.bean.viewmodel.MarketSelectModel;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.adapter.CategoryAllAdapter;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.easyrecyclerview.RecyItemTouchHelperCallback;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.SpaceDecoration1;
import com.renleria.foodfluency.widget.listener.CategoryChangeListener;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PurchaseCategorySelectActivity extends BaseActivity implements CategoryChangeListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_all)
    RecyclerView rv_all;
    @BindView(R.id.tv_add_title)
    TextView tv_add_title;
    @BindView(R.id.rv_my)
    RecyclerView rv_my;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    MarketSelectAdapter mAdapter;
    /**
     * Filled in over the screen's life: isSuccess is set by the save or exit path, and id is set
     * in onDestroy just before the event is posted.
     */
    MarketCategoryChangeEvent resEvent = new MarketCategoryChangeEvent();
    /**
     * Kept as a field so the edit toggle can switch dragging on and off; dragging starts disabled.
     */
    RecyItemTouchHelperCallback moveCallBack;
    /**
     * Working copy of the grid adapter's items; methods reload it from mAdapter.getAllData()
     * before changing it, then push it back with clear/addAll.
     */
    List<MarketBean> mList = new ArrayList<>();
    /**
     * Parent categories from the server, each with a copy of itself inserted as its first child by
     * setAllData; changeCategoryState searches it to find a removed grid item.
     */
    List<MarketBean> categoryAllList = new ArrayList<>();
    CategoryAllAdapter categoryAllAdapter;
    /**
     * Read from the "type" intent extra in onCreate, defaulting to 0.
     */
    private int type = 0;
    /**
     * True while the finish button shows its second label; decides whether grid taps remove items
     * and which editable flag newly picked items get.
     */
    private boolean isEditable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_market_select);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        type = getIntent().getIntExtra("type", 0);
        tv_title.setText("选择分类");
        tv_add_title.setText("点击选择分类");
        // Views and adapters must exist before requestData, because its success callback fills
        // both adapters.
        initView();
        requestData();

    }

    public void initRecyclerView() {
        // Four columns match the four cells that addDivider spaces out.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_my.setNestedScrollingEnabled(false);
        rv_my.setLayoutManager(manager);
        // 75 dp is also the cell width forced by MarketSelectHolder, so the spacing math and the
        // real cells agree.
        addDivider(75);
        mAdapter = new MarketSelectAdapter(this);
        rv_my.setAdapter(mAdapter);
        // Must come after mAdapter is created, since the touch callback is built around it.
        addRecycllerMoveCallBack();
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In edit mode a tap removes the item: the data is copied, the entry is dropped,
                // and the adapter is rebuilt with clear/addAll rather than edited in place.
                if (isEditable) {
                    MarketBean bean = (MarketBean) mAdapter.getAllData().get(position);
                    List<MarketBean> list = new ArrayList<>(mAdapter.getAllData());
                    list.remove(position);

                    mAdapter.clear();
                    mAdapter.addAll(list);
                    Log.d("category", "******************************" + bean.getName());
                    // Passes the removed bean so its entry in the full tree can be reset.
                    changeCategoryState(bean);
                } else {
                    // Outside edit mode a tap only resyncs mList with the grid.
                    mList.clear();
                    mList.addAll(mAdapter.getAllData());
                }

            }
        });


    }

    /**
     * Finds the removed bean among every parent's children by equals; if its status is 1, sets it
     * to 0 and rebuilds the tree adapter. The break only leaves the inner loop, so if an equal
     * bean sits under several parents, the last parent scanned wins. With no match both indices
     * stay -1 and nothing changes.
     */
    private void changeCategoryState(MarketBean bean) {
        int childIndex = -1;
        int parentIndex = -1;
        for (int i = 0; i < categoryAllList.size(); i++) {
            List<MarketBean> childList = categoryAllList.get(i).getChilds();
            for (int j = 0; j < childList.size(); j++) {
                if (childList.get(j).equals(bean)) {
                    parentIndex = i;
                    childIndex = j;
                    break;
                }
            }
        }
        Log.d("categoryChange", "parentIndex:" + parentIndex + " childIndex:" + childIndex);
        if (parentIndex != -1 && childIndex != -1) {
            // The indices come from categoryAllList but are applied to the adapter's data. This
            // relies on both holding the same parents in the same order, as setAllData arranges.
            categoryAllList.clear();
            categoryAllList.addAll(categoryAllAdapter.getAllData());
            if (categoryAllList.get(parentIndex).getChilds().get(childIndex).getStatus() == 1) {
                Log.d("categoryChage", "category data changed");
                categoryAllList.get(parentIndex).getChilds().get(childIndex).setStatus(0);
                categoryAllAdapter.clear();
                categoryAllAdapter.addAll(categoryAllList);
            }

        }
    }

    /**
     * 初始化全部分类RecyclerView
     */
    private void initRecyclerViewAll() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_all.setLayoutManager(manager);
        // 20 dp gap between parent rows.
        SpaceDecoration itemDecoration = new SpaceDecoration(DensityUtils.dp2px(this, 20));
        rv_all.addItemDecoration(itemDecoration);
        rv_all.setNestedScrollingEnabled(false);
        // The activity is passed twice: as the context, and as the listener that receives picks
        // through changeCategory.
        categoryAllAdapter = new CategoryAllAdapter(this, this);
        rv_all.setAdapter(categoryAllAdapter);
    }

    /**
     * Splits a row's free width into five equal gaps around four cells of the given dp width. With
     * a 1080 px screen at 3 px per dp: 1080 - 90 (30 dp margin) = 990; 990 - 4 × 225 (75 dp) = 90;
     * each gap is 90 / 5 = 18 px.
     */
    private void addDivider(int width) {
        int screenWidth = DensityUtils.getScreenWidth(this);
        screenWidth = screenWidth - DensityUtils.dp2px(this, 30);
        int spaceTotal = screenWidth - (DensityUtils.dp2px(this, width) * 4);
        int space = spaceTotal / 5;
        rv_my.addItemDecoration(new SpaceDecoration1(4, space, false));
        rv_my.setHasFixedSize(false);

    }

    /**
     * Attaches drag support to the grid; onClickComplete turns dragging on only in edit mode.
     */
    private void addRecycllerMoveCallBack() {
        moveCallBack = new RecyItemTouchHelperCallback(mAdapter, true, false);
        moveCallBack.setIsEnableDrag(false);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(moveCallBack);
        itemTouchHelper.attachToRecyclerView(rv_my);
    }

    @Override
    public void initView() {
        // Starts in view mode; onClickComplete reads this label text as the mode state.
        tv_finish.setText("编辑");
        initRecyclerView();
        initRecyclerViewAll();
    }

    /**
     * The back icon, like the back key, opens the save prompt instead of closing directly.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {

        exit();

    }

    /**
     * Switches mode by comparing the button's current text. Entering edit mode enables dragging,
     * sets isEditable and marks each grid item editable so its close icon shows; leaving reverses
     * each step. Any other text changes nothing.
     */
    @OnClick(R.id.tv_finish)
    public void onClickComplete(View view) {
        if (tv_finish.getText().equals("编辑")) {
            tv_finish.setText("完成");
            isEditable = true;
            moveCallBack.setIsEnableDrag(true);
            editState(true);
        } else if (tv_finish.getText().equals("完成")) {
            tv_finish.setText("编辑");
            moveCallBack.setIsEnableDrag(false);
            isEditable = false;
            editState(false);
        }
    }

    /**
     * Sends the grid's ids, in their current order, with the argument 5, matching the "5" used
     * when loading. Each id string goes through Integer.parseInt, which throws
     * NumberFormatException for a non-numeric id. Only on success is resEvent marked successful
     * and the screen closed; on error the dialog is dismissed and the user stays here.
     */
    private void updateMarketSelect() {

        DialogUtils.showProgressDialog(this);
        List<Integer> ids = new ArrayList<>();
        mList.clear();
        mList.addAll(mAdapter.getAllData());
        for (int i = 0; i < mList.size(); i++) {
            ids.add(Integer.parseInt(mList.get(i).getId()));
        }
        NetUtils.getUpdateProvideCategory(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // Set before finish so the event posted from onDestroy reports the save.
                resEvent.isSuccess = true;
                ToastUtil.warn(PurchaseCategorySelectActivity.this, "更新成功");
                DialogUtils.canceDialog();
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(PurchaseCategorySelectActivity.this, "更新失败");
                DialogUtils.canceDialog();
            }
        }, this, ids, 5);
    }

    /**
     * Sets the editable flag on every grid item, then rebuilds the adapter so each holder rebinds
     * and shows or hides its close icon.
     */
    private void editState(boolean isEdit) {
        mList.clear();
        mList.addAll(mAdapter.getAllData());
        log(mAdapter.getAllData());
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setEditable(isEdit);
        }
        mAdapter.clear();
        mAdapter.addAll(mList);
    }

    private void log(List<MarketBean> list) {
        for (int i = 0; i < list.size(); i++) {
            Log.d("tag", "name:" + list.get(i).getName());
        }
    }

    /**
     * Tree-adapter callback: appends the picked bean to the end of the grid with the current edit
     * flag, so its close icon matches the others. The bean is appended even if an equal one is
     * already in the grid.
     */
    @Override
    public void changeCategory(MarketBean bean) {
        mList.clear();
        mList.addAll(mAdapter.getAllData());
        bean.setEditable(isEditable);
        mList.add(bean);
        mAdapter.clear();
        mAdapter.addAll(mList);
    }

    /**
     * Grid cell showing a category's image and name, with a close icon only while the item is
     * editable.
     */
    private class MarketSelectHolder extends BaseViewHolder<MarketBean> {

        TextView tv_name;
        ImageView iv_close, iv;

        public MarketSelectHolder(ViewGroup parent) {
            super(parent, R.layout.item_provide_category);
            // Width is forced to 75 dp, the same cell width addDivider assumes, so the computed
            // gaps line up.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = DensityUtils.dp2px(PurchaseCategorySelectActivity.this, 75);
            itemView.setLayoutParams(params);

            tv_name = (TextView) $(R.id.tv_name);
            iv_close = (ImageView) $(R.id.iv_close);
            iv = (ImageView) $(R.id.iv);
        }

        @Override
        public void setData(MarketBean data) {
            String category = data.getName();
            // An empty or missing name falls back to a placeholder text.
            if (TextUtil.isEmpty(category)) {
                category = "没有数据";
            }
            ImageLoader.load(data.getImage(), iv);
            tv_name.setText(category);
            if (data.isEditable()) {
                iv_close.setVisibility(View.VISIBLE);
            } else {
                iv_close.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Grid adapter; every view type gets a MarketSelectHolder.
     */
    private class MarketSelectAdapter extends RecyclerArrayAdapter {
        public MarketSelectAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MarketSelectHolder(parent);
        }
    }

    /**
     * A null model does nothing. Each half of the response is applied only when it is non-empty,
     * so an empty list leaves the current contents alone. The picks replace both the grid and
     * mList.
     */
    private void setViewData(MarketSelectModel model) {
        if (model == null) ;
        else {
            if (model.getAll() != null && model.getAll().size() > 0) {
                setAllData(model.getAll());
            }

            if (model.getMine() != null && model.getMine().size() > 0) {
                log(model.getMine());
                mAdapter.clear();
                mList.clear();
                mAdapter.addAll(model.getMine());
                mList.addAll(model.getMine());
            }
        }
    }

    /**
     * Copies each parent's name, id, image and status into a new bean and inserts it as that
     * parent's first child, so the parent itself can be picked like a child. For example, parent A
     * with children [B, C] becomes [A', B, C]. A null or empty child list is replaced by a new
     * list holding just the copy. The input beans are changed in place, and the result is appended
     * to categoryAllList and the tree adapter without clearing either.
     */
    private void setAllData(List<MarketBean> list) {
        for (int i = 0; i < list.size(); i++) {
            MarketBean bean = new MarketBean();
            bean.setName(list.get(i).getName());
            bean.setId(list.get(i).getId());
            bean.setImage(list.get(i).getImage());
            bean.setStatus(list.get(i).getStatus());
            if (list.get(i).getChilds() != null && list.get(i).getChilds().size() > 0) {
                list.get(i).getChilds().add(0, bean);
            } else {
                list.get(i).setChilds(new ArrayList<MarketBean>());
                list.get(i).getChilds().add(0, bean);
            }
        }
        categoryAllList.addAll(list);
        categoryAllAdapter.addAll(categoryAllList);
    }

    /**
     * Loads the tree and the user's picks in one call, passing "5". The progress dialog is
     * dismissed in both callbacks; an empty body or an error leaves the lists as they were.
     */
    private void requestData() {
        DialogUtils.showProgressDialog(this);
        NetUtils.getProvideCategory(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                if (!TextUtil.isEmpty(res)) {
                    MarketSelectModel model = GsonUtil.CommonJson(res, MarketSelectModel.class);

                    setViewData(model);
                }
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
            }
        }, this, "5");
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, however the screen closed. isSuccess is true after a successful
        // save and false after choosing exit; otherwise it keeps the event's initial value.
        resEvent.id = 2;
        EventBus.getDefault().post(resEvent);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key's down event is caught and routed to the save prompt; returning true
        // stops the default close.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a prompt that can't be dismissed by cancelling, asking whether to save. The positive
     * button runs updateMarketSelect, which closes the screen only on success; the negative button
     * marks resEvent unsuccessful and finishes without saving.
     */
    private void exit() {
        new IosAlertDialog(this).builder().setCancelable(false).setTitle("温馨提示").setMsg("是否保存编辑的信息")
                .setTitleColor(getResources().getColor(R.color.textcolor35))
                .setMsgColor(getResources().getColor(R.color.textcolor35))
                .setPosTextColor(getResources().getColor(R.color.main_color))
                .setNegTextColor(getResources().getColor(R.color.textcolor35))
                .setPositiveButton("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        updateMarketSelect();

                    }
                }).setNegativeButton("退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resEvent.isSuccess = false;
                finish();
            }
        }).show();
    }


}
