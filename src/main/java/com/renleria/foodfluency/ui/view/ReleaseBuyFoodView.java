/*
 * A form for posting a purchase request: the user picks a category on another screen, types a
 * quantity, picks a unit and may add remarks, then submits. The chosen category comes back as a
 * CategoryEvent over EventBus. The unit list arrives through setCountUnit, which also closes the
 * loading dialog opened during construction. Submission checks the required fields, turns the form
 * into a map serialized to JSON and posts it with NetUtils.getReleaseBuy, and success finishes the
 * hosting Activity. Leaving by the back arrow or the back key goes through the same confirmation
 * dialog.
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
import com.renleria.foodfluency.presenter.contract.ReleaseBuyFoodContract;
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

public class ReleaseBuyFoodView extends RootView implements ReleaseBuyFoodContract.View {
    Activity activity;
    ReleaseBuyFoodContract.Presenter mPresenter;
    List<Unit1B> list_count_unit = new ArrayList<>();
    String str_category;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.et_count)
    EditText et_count;
    @BindView(R.id.tv_count_unit)
    TextView tv_count_unit;
    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setPresenter(ReleaseBuyFoodContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        hideDiaog();
    }

    public ReleaseBuyFoodView(Context context) {
        super(context);
        init();
    }

    public ReleaseBuyFoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        // The Context is cast to Activity, so this view must be created inside an Activity or a
        // ClassCastException is thrown; that Activity is later finished on submit success or on
        // confirmed exit.
        activity = (Activity) mContext;
        inflate(mContext, R.layout.view_release_buy_food, this);
        EventBus.getDefault().register(this);
        // Binding comes after inflate because ButterKnife looks the annotated views up in the
        // inflated layout, and initView comes after binding because it writes to tv_title.
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    private void initView() {
        // The progress dialog stays up until setCountUnit or showError calls hideDiaog.
        showDialog();
        tv_title.setText("发布买粮");
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        exit();
    }

    @OnClick(R.id.rl_category)
    public void onClickCateogry(View view) {
        JumpUtil.go2CategorySelect(getContext());
    }

    @OnClick(R.id.ll_count_unit)
    public void onClickCountUnit(View view) {
        // Taps do nothing until setCountUnit has filled the unit list, since the picker needs at
        // least one entry.
        if (list_count_unit.size() > 0) {
            showCountUnitDialog();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        isShutDown = false;
        // Matches the register call in init, so EventBus drops its reference to this view and
        // stops delivering events once it leaves the window.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryRes(CategoryEvent event) {
        tv_category.setText(event.name);
        // The label shows the readable name, while the code is what submit sends as categoryId and
        // what marks a category as chosen.
        str_category = event.code;
    }


    @Override
    public void setCountUnit(List<Unit1B> list) {
        hideDiaog();
        // Expects a non-empty list: the first unit becomes the default shown, and an empty list
        // would make get(0) throw.
        tv_count_unit.setText(list.get(0).getUnitName());
        list_count_unit.clear();
        list_count_unit.addAll(list);
    }

    @OnClick(R.id.bt_submit)
    public void onClickSubmit(View view) {
        if (TextUtil.isEmpty(str_category)) {
            ToastUtil.warn(getContext(), "请选择购买品类");
            return;
        }
        if (TextUtil.isEmpty(et_count.getText().toString())) {
            ToastUtil.warn(getContext(), "请填写购买数量");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("categoryId", str_category);
        params.put("count", et_count.getText().toString());
        // The unit is sent as an id, obtained by passing the unit name currently shown in
        // tv_count_unit, together with the loaded units, to DigestUtils.getUnit1BId.
        params.put("countUnitId", DigestUtils.getUnit1BId(tv_count_unit.getText().toString(), list_count_unit));
        // Remarks are optional, so the comment key is left out entirely when the field is blank.
        if (!TextUtil.isEmpty(et_remarks.getText().toString())) {
            params.put("comment", et_remarks.getText().toString());
        }
        DialogUtils.showProgressTextDialog(getContext(), "正在提交信息...");
        NetUtils.getReleaseBuy(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                ToastUtil.info(getContext(), "发布成功");
                activity.finish();
                hideDiaog();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(getContext(), msg);
                hideDiaog();
            }
        }, GsonUtil.GsonString(params), getContext());
    }

    private void showCountUnitDialog() {
        DialogUtils.showUnit1BDialog(getContext(), list_count_unit, tv_count_unit, "请选择数量单位");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of a back press opens the dialog, and returning true consumes it
        // so default back handling does not close the screen without confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // The confirmation dialog is cancelable, and only its positive button finishes the
        // Activity, so backing out of it keeps the form and its entered data.
        new IosAlertDialog(getContext()).builder().setCancelable(true).setTitle("温馨提示")
                .setMsg("是否退出编辑?").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        }).setNegativeButton("不了,谢谢", null).show();
    }

}
