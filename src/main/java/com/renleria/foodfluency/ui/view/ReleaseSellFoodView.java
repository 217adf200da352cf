/*
 * Collects and submits a sell listing. After inflating its layout and binding views, it registers
 * on EventBus to receive the category chosen on another screen, and it gets the count-unit list
 * from its presenter through setCountUnit. Submitting checks that a category and a count are
 * present, builds a parameter map, sends it as JSON through NetUtils.getReleaseSell and finishes
 * the hosting activity on success. The back button and the hardware back key both open a
 * confirmation dialog before finishing. The EventBus registration made during construction is
 * undone in onDetachedFromWindow.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.event.CategoryEvent;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ReleaseSellFoodContract;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布卖粮视图
 */
public class ReleaseSellFoodView extends RootView implements ReleaseSellFoodContract.View {

    ReleaseSellFoodContract.Presenter mPresenter;
    /**
     * The hosting activity, finished after a successful submit or a confirmed exit.
     */
    Activity activity;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_category)
    TextView tv_category;

    @BindView(R.id.et_count)
    EditText et_count;

    @BindView(R.id.tv_count_unit)
    TextView tv_count_unit;

    @BindView(R.id.et_remarks)
    EditText et_remarks;

    /**
     * Code of the category from the last CategoryEvent; it stays null until one arrives, and while
     * null, submit is blocked.
     */
    String str_category;

    /**
     * Count units from the presenter. The list stays empty until setCountUnit runs, and while it
     * is empty the unit picker does not open.
     */
    List<Unit1B> list_count_unit = new ArrayList<>();

    /**
     * Both constructors run the same init, so the view works whether it is created in code or from
     * XML.
     */
    public ReleaseSellFoodView(Context context) {
        super(context);
        init();
    }

    public ReleaseSellFoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * The context must be an Activity, or the cast throws ClassCastException. The layout is
     * inflated before ButterKnife.bind so the bound ids exist. mActive is set last, so isActive
     * reports true only after setup.
     */
    private void init(){
        mContext = getContext();
        activity= (Activity) mContext;
        inflate(mContext, R.layout.view_release_sell_food,this);
        unbinder= ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        mActive=true;
    }

    private void initView(){
        showDialog();//需求单位列表的dialog
        tv_title.setText("发布卖粮");
    }

    @OnClick(R.id.rl_categroy)
    public void onClickCateogry(View view){
        JumpUtil.go2CategorySelect(getContext());
    }

    @OnClick(R.id.ll_count_unit)
    public void onClickCountUnit(View view){
        if (list_count_unit.size() > 0) {
            showCountUnitDialog();
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it can update tv_category directly.
     * The name is shown, while the code is kept for submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryRes(CategoryEvent event){
        tv_category.setText(event.name);
        str_category = event.code;
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setCountUnit(List<Unit1B> list) {
        //显示数量单位
        hideDiaog();
        // The first unit becomes the displayed default. An empty list throws
        // IndexOutOfBoundsException here, before the stored list is touched.
        tv_count_unit.setText(list.get(0).getUnitName());
        // Replaces the previous units, so a repeated call leaves no duplicates.
        list_count_unit.clear();
        list_count_unit.addAll(list);
    }


    @OnClick(R.id.bt_submit)
    public void onClickSubmit(View view){
        // Checks run in order, so only the first missing input is reported. The count is checked
        // only for emptiness, not for being a number.
        if (TextUtil.isEmpty(str_category)){
            ToastUtil.warn(getContext(),"请选择出售分类");
        }else if (TextUtil.isEmpty(et_count.getText().toString())){
            ToastUtil.warn(getContext(),"请填写出售数量");
        }else {
            HashMap<String,Object> params = new HashMap<>();
            params.put("categoryId",str_category);
            params.put("count",et_count.getText().toString());
            // The unit id is resolved from the unit name currently displayed in tv_count_unit,
            // matched against list_count_unit.
            params.put("countUnitId",DigestUtils.getUnit1BId(tv_count_unit.getText().toString(),list_count_unit));
            // A blank remark is left out of the request instead of being sent empty.
            if (!TextUtil.isEmpty(et_remarks.getText().toString())){
                params.put("comment",et_remarks.getText().toString());
            }

            DialogUtils.showProgressTextDialog(getContext(),"正在提交信息...");
            // Parameters go out as one JSON string from GsonUtil.GsonString. On success the
            // activity is finished; on error the message is shown and the view stays open for
            // another try.
            NetUtils.getReleaseSell(new HttpAsyncTask.PostFormCompleteListener() {
                @Override
                public void onSuccess(String res) {
                    activity.finish();
                    hideDiaog();
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.warn(getContext(),msg);
                    hideDiaog();
                }
            },GsonUtil.GsonString(params),getContext());
        }
    }

    @Override
    public void setPresenter(ReleaseSellFoodContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    private void showCountUnitDialog() {
        DialogUtils.showUnit1BDialog(getContext(), list_count_unit, tv_count_unit, "请选择数量单位");
    }

    @Override
    public void showError(String msg) {
        hideDiaog();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view){
        exit();
    }

    /**
     * Consumes only the back key's down event and shows the exit dialog instead of letting the
     * default handling run. Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isComsume = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            isComsume = true;
        } else {
            isComsume = super.onKeyDown(keyCode, event);
        }
        return isComsume;
    }

    /**
     * Only the confirm button finishes the activity; the other button is given no listener.
     */
    private void exit() {
        new IosAlertDialog(getContext()).builder()
                .setCancelable(true)
                .setTitle("温馨提示")
                .setMsg("是否退出编辑?")
                .setPositiveButton("确定", new OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                })
                .setNegativeButton("不了,谢谢", null)
                .show();
    }
    /**
     * Unregisters from EventBus to match the register call in init, so the detached view stops
     * receiving category events.
     */
    @Override
    protected void onDetachedFromWindow() {
        isShutDown=false;
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
