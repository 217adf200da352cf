/*
 * Shows a screen where the user builds an ordered list of markets from a pool of tags and saves it
 * to the server. The "type" intent extra picks the title text, the request and the item target.
 * requestData loads the response: the "all" entries become tags in flowLayout and the "mine"
 * entries fill the grid adapter. Tapping a tag appends it to the grid. The edit/done toggle turns
 * on drag, delete-on-tap and the close icons together. Leaving always goes through exit(): saving
 * posts the adapter's ids, and onDestroy broadcasts resEvent, whose isSuccess says whether the
 * save went through.
 */
package com.renleria.foodfluency.ui.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.FlowLayoutMarket;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.MarketTagSelect;
import com.renleria.foodfluency.widget.easyrecyclerview.RecyItemTouchHelperCallback;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerGridItemDecoration;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarketSelectActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.flowlayout)
    FlowLayoutMarket flowLayout;
    @BindView(R.id.tv_add_title)
    TextView tv_add_title;
    @BindView(R.id.rv_my)
    RecyclerView rv_my;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    /**
     * Grid adapter holding the selected markets; its data is the single source of truth for order
     * and contents.
     */
    MarketSelectAdapter mAdapter;
    RecyItemTouchHelperCallback moveCallBack;
    MarketCategoryChangeEvent resEvent = new MarketCategoryChangeEvent();
    /**
     * Scratch copy of the adapter data, refilled from mAdapter before each use so that it reflects
     * any drag reordering.
     */
    List<MarketBean> mList = new ArrayList<>();
    /**
     * 1 means category, 2 means region, anything else the wharf variant; it is also passed to the
     * network calls and to navigation.
     */
    private int type = 0;
    /**
     * True while in edit mode; decides whether a grid tap deletes the item or opens a detail
     * screen.
     */
    private boolean isEditable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_select);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        // A missing extra falls back to 0, which takes the final else branch.
        type = getIntent().getIntExtra("type",0);
        if (type==1) {
            tv_title.setText("选择分类");
            tv_add_title.setText("点击选择分类");
        }else if (type==2){
            tv_title.setText("选择地区");
            tv_add_title.setText("点击选择地区");
        }else {
            tv_title.setText("选择码头");
            tv_add_title.setText("点击选择码头");
        }
        // initView must run first because it creates mAdapter, which setViewData fills when the
        // request returns.
        initView();
        requestData();
    }

    public void initRecyclerView() {
        // Four tags per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rv_my.setNestedScrollingEnabled(false);
        rv_my.setLayoutManager(manager);
        rv_my.addItemDecoration(new DividerGridItemDecoration(this));
        rv_my.setHasFixedSize(true);
        mAdapter = new MarketSelectAdapter(this);
        rv_my.setAdapter(mAdapter);
        addRecycllerMoveCallBack();
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In edit mode a tap removes the item. The list is copied, trimmed and re-added so
                // the adapter redraws, and the tag in flowLayout is told to change its state for
                // that market.
                if (isEditable) {
                    MarketBean bean = (MarketBean) mAdapter.getAllData().get(position);
                    List<MarketBean> list = new ArrayList<>(mAdapter.getAllData());
                    list.remove(position);
                    mAdapter.clear();
                    mAdapter.addAll(list);
                    flowLayout.changeTagState(bean);
                } else {
                    // Outside edit mode the tapped item's id opens a detail screen: type 1 goes to
                    // the place screen, other types go to the category screen along with type.
                    mList.clear();
                    mList.addAll(mAdapter.getAllData());
                    if (type==1){
                        JumpUtil.go2PlaceMarketActivity(MarketSelectActivity.this,mList.get(position).getId());
                    }else {
                        JumpUtil.go2CategoryMarketActivity(MarketSelectActivity.this, mList.get(position).getId(), type);
                    }
                }
            }
        });
    }

    private void addRecycllerMoveCallBack() {
        // Drag stays off until the user enters edit mode in onClickComplete.
        moveCallBack = new RecyItemTouchHelperCallback(mAdapter, true, false);
        //默认不可拖动
        moveCallBack.setIsEnableDrag(false);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(moveCallBack);
        itemTouchHelper.attachToRecyclerView(rv_my);
    }


    @Override
    public void initView() {
        tv_finish.setText("编辑");
        initRecyclerView();
        flowLayout.setIsEditable(false);
        flowLayout.setOnSelecteListener(new FlowLayoutMarket.OnSelectListener() {
            @Override
            public void onSelected(MarketBean market) {
                // Appends the picked tag to the grid only when no equal bean is already there, so
                // picking the same tag twice leaves one entry. A new entry takes the current edit
                // flag so its close icon matches the other items.
                int index = -1;
                mList.clear();
                mList.addAll(mAdapter.getAllData());
                Log.d("tag", "tagname:" + market.getName() + " tagId:" + market.getId());
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).equals(market)) {
                        index = i;
                        break;
                    }
                }
                Log.d("tag", "size:" + mList.size() + "  index:" + index + " name:" + market.getName());
                if (index == -1) {
                    market.setEditable(isEditable);
                    mList.add(market);
                    mAdapter.clear();
                    mAdapter.addAll(mList);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        exit();
    }

    @OnClick(R.id.tv_finish)
    public void onClickComplete(View view) {
        // Uses the button's own text as the mode state. "编辑" switches to edit mode (drag on, tags
        // editable, close icons shown), and "完成" switches back.
        if (tv_finish.getText().equals("编辑")) {
            tv_finish.setText("完成");
            isEditable = true;
            moveCallBack.setIsEnableDrag(true);
            flowLayout.setIsEditable(true);
            editState(true);
        } else if (tv_finish.getText().equals("完成")) {
            tv_finish.setText("编辑");
            moveCallBack.setIsEnableDrag(false);
            flowLayout.setIsEditable(false);
            isEditable = false;
            editState(false);
        }
    }

    /**
     * 提交编辑
     */
    private void updateMarketSelect() {
        // Collects the ids in the grid's current order, which includes drag moves, and posts them
        // with type.
        DialogUtils.showProgressDialog(this);
        List<Integer> ids = new ArrayList<>();
        mList.clear();
        mList.addAll(mAdapter.getAllData());
        for (int i = 0; i < mList.size(); i++) {
            // Integer.parseInt throws NumberFormatException if an id is not a decimal integer.
            ids.add(Integer.parseInt(mList.get(i).getId()));
        }
        NetUtils.getUpdateMarketSelect(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // Marks the event as successful before finish(), so onDestroy posts the success.
                resEvent.isSuccess = true;
                ToastUtil.warn(MarketSelectActivity.this, "更新成功");
                DialogUtils.canceDialog();
                finish();
            }

            @Override
            public void onError(String msg) {
                // On failure the screen stays open and resEvent is left unchanged.
                ToastUtil.warn(MarketSelectActivity.this, "更新失败");
                DialogUtils.canceDialog();
            }
        }, this, ids,type);
    }

    /**
     * 编辑完成按钮状态
     *
     * @param isEdit
     */
    private void editState(boolean isEdit) {
        // Sets the editable flag on every bean, then clears and re-adds them so each holder
        // re-runs setData and shows or hides its close icon.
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

    private void setViewData(MarketSelectModel model) {
        // A null model, or an empty "all" or "mine" list, leaves that part of the screen as it
        // was.
        if (model != null) {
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

    private void setAllData(List<MarketBean> list) {
        for (int i = 0; i < list.size(); i++) {
            // One MarketTagSelect view per entry, added to flowLayout in list order.
            MarketTagSelect tag = new MarketTagSelect(this, list.get(i));
            flowLayout.addTagView(tag);
        }
    }

    private void requestData() {
        DialogUtils.showProgressDialog(this);
        NetUtils.getMarketSelect(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                // An empty response body is ignored; the dialog is still dismissed.
                if (!TextUtil.isEmpty(res)) {
                    MarketSelectModel model = GsonUtil.CommonJson(res, MarketSelectModel.class);
                    setViewData(model);
                }
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
            }
        }, this,type);
    }

    @Override
    protected void onDestroy() {
        // Posts resEvent however the screen ends, so subscribers learn whether the save succeeded.
        EventBus.getDefault().post(resEvent);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key on ACTION_DOWN and returns true, so the default finish never runs
        // and exit() decides.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 点击返回按钮时触发
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 退出前是否需要保存
     */
    private void exit() {
        // The dialog cannot be dismissed, so the user must pick save or quit. Save closes the
        // screen only after a successful update; quit marks failure and finishes.
        new IosAlertDialog(this).builder()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMsg("是否保存编辑的信息")
                .setTitleColor(getResources().getColor(R.color.textcolor35))
                .setMsgColor(getResources().getColor(R.color.textcolor35))
                .setPosTextColor(getResources().getColor(R.color.main_color))
                .setNegTextColor(getResources().getColor(R.color.textcolor35))
                .setPositiveButton("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateMarketSelect();
                    }
                })
                .setNegativeButton("退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resEvent.isSuccess = false;
                        finish();
                    }
                })
                .show();
    }

    /**
     * Creates one MarketSelectHolder for every view type.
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

    private class MarketSelectHolder extends BaseViewHolder<MarketBean> {
        TextView tv_name = $(R.id.tv_name);
        ImageView iv_close = $(R.id.iv_close);

        public MarketSelectHolder(ViewGroup parent) {
            super(parent, R.layout.item_market_tag);
        }

        @Override
        public void setData(MarketBean data) {
            String category = data.getName();
            // An empty name is replaced with placeholder text before splitting.
            if (TextUtil.isEmpty(category)) {
                category = "没有数据";
            }
            // Splits the name at half its length, rounding down, so a five-character name shows
            // two characters, then a line break, then three.
            int len = category.length() / 2;
            String s = category.substring(0, len);
            String s1 = category.substring(len, category.length());
            tv_name.setText(s + "\n" + s1);
            // The close icon appears only for beans flagged editable by editState or onSelected.
            if (data.isEditable()) {
                iv_close.setVisibility(View.VISIBLE);
            } else {
                iv_close.setVisibility(View.GONE);
            }
        }
    }
}
