/*
 * Lets the user choose supply categories. The screen has a vertical list of every category group,
 * served by CategoryAllAdapter, and a 4-column grid of the categories already picked, served by
 * MarketSelectAdapter. requestData fills both from one server response. The adapter calls
 * changeCategory to append picks to the grid. In edit mode a tap on a grid tile removes it and
 * flips that child's status back in the full list; outside edit mode a tap opens the provide home
 * screen for that category. mList is a scratch copy of the grid data and is recopied from mAdapter
 * before each use. Back or the back arrow shows a save/exit dialog, and onDestroy posts resEvent.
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
import com.renleria.foodfluency.utils.JumpUtil;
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

/**
 * Desc: 类型选择
 */

public class ProvideCategorySelectActivity extends BaseActivity implements CategoryChangeListener {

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

    /**
     * Posted from onDestroy. isSuccess becomes true only in the save success callback and false
     * when the user picks exit, so it tells listeners whether the grid was saved.
     */
    MarketCategoryChangeEvent resEvent=new MarketCategoryChangeEvent();

    /**
     * Scratch copy of the grid's items; it matches the grid only right after a copy from
     * mAdapter.getAllData(), which every method here makes before reading it.
     */
    List<MarketBean> mList=new ArrayList<>();

    /**
     * Category groups from the server; setAllData puts a copy of each group at index 0 of its own
     * childs list.
     */
    List<MarketBean> categoryAllList=new ArrayList<>();

    CategoryAllAdapter categoryAllAdapter;

    MarketSelectAdapter mAdapter;

    RecyItemTouchHelperCallback moveCallBack;

    private int type=0;

    /**
     * Toggled by onClickComplete. It decides whether a grid tap removes or navigates, and it is
     * the editable flag given to beans added through changeCategory.
     */
    private boolean isEditable=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_market_select);
        unbinder= ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        type=getIntent().getIntExtra("type",0);
        tv_title.setText("选择分类");
        tv_add_title.setText("点击选择分类");
        // Must run before requestData, because setViewData writes into the adapters that initView
        // creates.
        initView();
        requestData();
    }

    /**
     * 对已有的分类 选择和可选状态改变
     */
    public void initRecyclerView() {
        // Four columns, matching the four 75 dp tiles that addDivider spaces out.
        GridLayoutManager manager=new GridLayoutManager(this,4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_my.setNestedScrollingEnabled(false);
        rv_my.setLayoutManager(manager);
        // 75 dp is the same tile width MarketSelectHolder forces on each item view.
        addDivider(75);
        mAdapter = new MarketSelectAdapter(this);
        rv_my.setAdapter(mAdapter);
        addRecycllerMoveCallBack();
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Removes the tapped tile by copying all data, dropping the one at position, and
                // reloading the adapter, then clears the matching child's status in the full list.
                if(isEditable){
                    MarketBean bean=(MarketBean) mAdapter.getAllData().get(position);
                    List<MarketBean> list=new ArrayList<>(mAdapter.getAllData());
                    list.remove(position);
                    mAdapter.clear();
                    mAdapter.addAll(list);
                    //改变状态
                    Log.d("category","******************************"+bean.getName());
                    changeCategoryState(bean);
                }else{
                    // Name and id are read from a fresh copy of the grid, so the position matches
                    // the grid's current order.
                    mList.clear();
                    mList.addAll(mAdapter.getAllData());
                    JumpUtil.go2ProvideHomeActivity(ProvideCategorySelectActivity.this,mList.get(position).getName(),mList.get(position).getId());
                }
            }
        });
    }

    /**
     * 改变分类状态
     * @param bean
     */
    private void changeCategoryState(MarketBean bean) {
        // Both indexes stay -1 when no child equals the bean. The break leaves only the inner
        // loop, so if several groups hold an equal child, the last group's match wins.
        int childIndex=-1;
        int parentIndex=-1;
        for (int i = 0; i < categoryAllList.size(); i++) {
            List<MarketBean> childList=categoryAllList.get(i).getChilds();
            for (int j = 0; j < childList.size(); j++) {
                if(childList.get(j).equals(bean)){
                    parentIndex=i;
                    childIndex=j;
                    break;
                }
            }
        }
        Log.d("categoryChange","parentIndex:"+parentIndex+" "+"childIndex:"+childIndex);
        if(parentIndex!=-1&&childIndex!=-1){
        // Reloads categoryAllList from the adapter before indexing it, so the indexes found above
        // point into the adapter's current groups.
        categoryAllList.clear();
        categoryAllList.addAll(categoryAllAdapter.getAllData());
        // Only a status of 1 is changed, to 0. The adapter is then cleared and refilled so the
        // list redraws; any other status leaves the list untouched.
        if(categoryAllList.get(parentIndex).getChilds().get(childIndex).getStatus()==1){
            Log.d("categoryChage","category data changed");
        categoryAllList.get(parentIndex).getChilds().get(childIndex).setStatus(0);
        categoryAllAdapter.clear();
        categoryAllAdapter.addAll(categoryAllList);
        }
        }

    }

    /**
     * 初始化分类
     */
    private void initRecyclerViewAll() {
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_all.setLayoutManager(manager);
        // Each group row in the full list gets 20 dp of spacing.
        SpaceDecoration itemDecoration=new SpaceDecoration(DensityUtils.dp2px(this, 20f));
        rv_all.addItemDecoration(itemDecoration);
        rv_all.setNestedScrollingEnabled(false);
        categoryAllAdapter=new CategoryAllAdapter(this,this);
        rv_all.setAdapter(categoryAllAdapter);
    }

    /**
     *
     *添加网格每条item的间距 并且根据屏幕宽度来均匀分布
     */
    private void addDivider(int width) {
        // Subtracts 30 dp of side padding and four tile widths, then splits the rest into 5 equal
        // gaps (two edges and three between). Example with density 1 and a 360 px screen:
        // 360-30=330, 330-4*75=30, 30/5=6 px per gap, with integer division dropping any
        // remainder.
        int screenWidth= DensityUtils.getScreenWidth(this)- DensityUtils.dp2px(this,30);
        int spaceTotal=screenWidth-DensityUtils.dp2px(this,width)*4;
        int space=spaceTotal/5;
        rv_my.addItemDecoration(new SpaceDecoration1(4,space,false));
        rv_my.setHasFixedSize(false);
    }

    private void addRecycllerMoveCallBack() {
        // Dragging starts off and is switched on only while onClickComplete has the grid in edit
        // mode.
        moveCallBack= new RecyItemTouchHelperCallback(mAdapter, true,false);
        moveCallBack.setIsEnableDrag(false);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(moveCallBack);
        itemTouchHelper.attachToRecyclerView(rv_my);
    }

    @Override
    public void initView() {
        tv_finish.setText("编辑");
        initRecyclerView();
        initRecyclerViewAll();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view){
        exit();
    }

    /**
     * 完成编辑
     * @param view
     */
    @OnClick(R.id.tv_finish)
    public void onClickComplete(View view){
        // The button's own text is the state: "编辑" enters edit mode and "完成" leaves it, and each
        // branch sets the other text.
        if(tv_finish.getText().equals("编辑")){
            tv_finish.setText("完成");
            isEditable=true;
            moveCallBack.setIsEnableDrag(true);
            editState(true);
        }else if(tv_finish.getText().equals("完成")){
            tv_finish.setText("编辑");
            moveCallBack.setIsEnableDrag(false);
            isEditable=false;
            editState(false);
        }

    }

    /**
     * 更新已选分类
     */
    private void updateMarketSelect() {
        // Collects the grid's ids in their current order. Integer.parseInt throws
        // NumberFormatException on a non-numeric id, before any request is sent.
        DialogUtils.showProgressDialog(this);
        List<Integer> ids=new ArrayList<>();
        mList.clear();
        mList.addAll(mAdapter.getAllData());
        for (int i = 0; i < mList.size(); i++) {
            ids.add(Integer.parseInt(mList.get(i).getId()));
        }
        NetUtils.getUpdateProvideCategory(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // Set before finish so the event posted in onDestroy reports success. On error the
                // activity stays open with its edits.
                resEvent.isSuccess=true;
                ToastUtil.warn(ProvideCategorySelectActivity.this,"更新成功");
                DialogUtils.canceDialog();
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(ProvideCategorySelectActivity.this,"更新失败");
                DialogUtils.canceDialog();
            }
        },this,ids,4);
    }

    /**
     * 改分类状态
     * @param isEdit
     */
    private void editState(boolean isEdit){
        // Sets the flag on every bean, then reloads the adapter so each holder rebinds and shows
        // or hides its close icon.
        mList.clear();
        mList.addAll(mAdapter.getAllData());
        log(mAdapter.getAllData());
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setEditable(isEdit);
        }
        mAdapter.clear();
        mAdapter.addAll(mList);
    }

    /**
     * 日志
     * @param list
     */
    private void log(List<MarketBean> list) {
        for (int i = 0; i < list.size(); i++) {
            Log.d("tag","name:"+list.get(i).getName());
        }
    }

    @Override
    public void changeCategory(MarketBean bean) {
        mList.clear();
        mList.addAll(mAdapter.getAllData());
        // The new pick takes the current edit flag, so its close icon matches the other tiles. It
        // is appended at the end of the grid.
        bean.setEditable(isEditable);
        mList.add(bean);
        mAdapter.clear();
        mAdapter.addAll(mList);
    }

    /**
     * 分类显示数据
     * @param model
     */
    private void setViewData(MarketSelectModel model){
        // A null model or a null or empty list leaves the matching adapter as it was.
        if(model!=null){
            if(model.getAll()!=null&&model.getAll().size()>0){
                setAllData(model.getAll());
            }
            if(model.getMine()!=null&&model.getMine().size()>0){
                log(model.getMine());
                mAdapter.clear();
                mList.clear();
                mAdapter.addAll(model.getMine());
                mList.addAll(model.getMine());
            }
        }
    }

    /**
     * 设置查找分类的数据
     * @param list
     */
    private void setAllData(List<MarketBean> list){
        // Copies each group's name, id, image and status into a new bean and inserts it at index 0
        // of that group's childs, creating the list when it is null or empty. This lists the group
        // itself as its first child and changes the beans passed in.
        for (int i = 0; i <list.size(); i++) {
            MarketBean bean=new MarketBean();
            bean.setName(list.get(i).getName());
            bean.setId(list.get(i).getId());
            bean.setImage(list.get(i).getImage());
            bean.setStatus(list.get(i).getStatus());
            if(list.get(i).getChilds()!=null&&list.get(i).getChilds().size()>0){
                list.get(i).getChilds().add(0,bean);
            }else{
                list.get(i).setChilds(new ArrayList<MarketBean>());
                list.get(i).getChilds().add(0,bean);
            }
        }
        // Appends rather than replaces, so the list holds one copy of the groups only because the
        // request runs once, from onCreate.
        categoryAllList.addAll(list);
        categoryAllAdapter.addAll(categoryAllList);
    }

    /**
     * 得到分类列表
     */
    private void requestData() {
        DialogUtils.showProgressDialog(this);
        NetUtils.getProvideCategory(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                // The dialog is closed first in both callbacks. An empty response skips parsing
                // and leaves both adapters empty.
                if(!TextUtil.isEmpty(res)){
                    MarketSelectModel model= GsonUtil.CommonJson(res,MarketSelectModel.class);
                    setViewData(model);
                }
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
            }
        },this,"4");
    }

    /**
     * 分类适配器
     */
    private class MarketSelectAdapter extends RecyclerArrayAdapter{
        public MarketSelectAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // One holder type serves every viewType.
            return new MarketSelectHolder(parent);
        }
    }

    /**
     * 分类item
     */
    private class MarketSelectHolder extends BaseViewHolder<MarketBean>{

        TextView tv_name;

        ImageView iv_close,iv;

        public MarketSelectHolder(ViewGroup parent) {
            super(parent, R.layout.item_provide_category);
            ViewGroup.LayoutParams params=itemView.getLayoutParams();
            // Forces the tile width to 75 dp, the value addDivider uses to compute gaps.
            params.width=DensityUtils.dp2px(ProvideCategorySelectActivity.this,75);
            itemView.setLayoutParams(params);
            tv_name=$(R.id.tv_name);
            iv_close=$(R.id.iv_close);
            iv=$(R.id.iv);
        }

        @Override
        public void setData(MarketBean data) {
            String category=data.getName();
            // An empty name shows placeholder text instead of a blank tile.
            if(TextUtil.isEmpty(category)){
                category="没有数据";
            }
            ImageLoader.load(data.getImage(),iv);
            tv_name.setText(category);
            // The close icon shows only on beans flagged editable by editState or changeCategory.
            if(data.isEditable()){
                iv_close.setVisibility(View.VISIBLE);
            }else{
                iv_close.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void onDestroy() {
            // Runs on every destroy, whether saved, exited or closed some other way. isSuccess is
            // still false unless a save succeeded.
            resEvent.id=1;
            EventBus.getDefault().post(resEvent);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key on ACTION_DOWN and routes it to the exit dialog instead of the
        // default finish.
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置是否保存退出
     */
    private void exit(){
        // The dialog can't be dismissed. Save sends the update and finishes only on success; exit
        // sets isSuccess false and finishes without sending.
        IosAlertDialog iosAlertDialog = new IosAlertDialog(this).builder().setCancelable(false).setTitle("温馨提示").setMsg("是否保存编辑的信息").setTitleColor(getResources().getColor(R.color.textcolor35)).setMsgColor(getResources().getColor(R.color.textcolor35)).setPosTextColor(getResources().getColor(R.color.main_color)).setNegTextColor(getResources().getColor(R.color.textcolor35)).setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMarketSelect();
            }
        }).setNegativeButton("退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resEvent.isSuccess=false;
                finish();
            }
        });
        iosAlertDialog.show();
    }

}
