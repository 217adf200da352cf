/*
 * A form for sending a purchase intention tied to an id passed in on the Intent, along with the
 * values sent as name and categoryName. The user adds quantity, price, their units, an optional
 * delivery region and detail address, the logistics and invoice switches and a comment. Units load
 * lazily: the first tap on a unit row asks the presenter for the list, setCountUnit or
 * setPriceUnit stores it, and a later tap opens a PickerSelect. The delivery region comes back
 * from CitySelectActivity as an AddrEvent over EventBus. Submit validates the two required
 * numbers, builds a parameter map and posts it with NetUtils.getReleaseOpion, finishing the
 * Activity on success.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import com.renleria.foodfluency.model.bean.event.AddrEvent;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ReleaseOpionContract;
import com.renleria.foodfluency.ui.activitys.CitySelectActivity;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.HltSwitchButton;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.PickerSelect;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseOpionView extends RootView implements ReleaseOpionContract.View {
    Activity activity;
    ReleaseOpionContract.Presenter mPresenter;
    List<Unit1B> list_count_unit = new ArrayList<>();
    List<Unit1B> list_price_unit = new ArrayList<>();
    String str_biaoti;
    String str_fenlei;
    /**
     * Read from the Intent extra "id" and sent as provisionId; it is never shown on screen.
     */
    String str_id;
    /**
     * Region code from the last AddrEvent; it stays null until a region is picked, and only then
     * is it sent as addressCode.
     */
    String str_place_code;
    @BindView(R.id.et_count)
    EditText et_count;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_count_unit)
    TextView tv_count_unit;
    @BindView(R.id.tv_price_unit)
    TextView tv_price_unit;
    @BindView(R.id.tv_biaoti)
    TextView tv_biaoti;
    @BindView(R.id.tv_fenlei)
    TextView tv_fenlei;
    @BindView(R.id.tv_recv_addr)
    TextView tv_recv_addr;
    @BindView(R.id.sb_wuliu)
    HltSwitchButton sb_wuliu;
    @BindView(R.id.sb_fapiao)
    HltSwitchButton sb_fapiao;
    @BindView(R.id.et_detail_addr)
    EditText et_detail_addr;
    @BindView(R.id.et_comment)
    EditText et_comment;

    public ReleaseOpionView(Context context) {
        super(context);
        init();
    }

    public ReleaseOpionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        // Requires an Activity context, since reading the Intent extras and finishing both go
        // through this cast.
        activity = (Activity) mContext;
        inflate(mContext, R.layout.view_release_opion, this);
        // Bound after inflate so the lookups find the layout's views, and before initView, which
        // fills them from the Intent.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        tv_title.setText("填写意向单");
        mActive = true;
    }

    private void initView() {
        // A missing extra gives null, so the matching label shows no text and the matching request
        // field is null.
        str_biaoti = activity.getIntent().getStringExtra("biaoti");
        str_fenlei = activity.getIntent().getStringExtra("fenlei");
        str_id = activity.getIntent().getStringExtra("id");
        tv_biaoti.setText(str_biaoti);
        tv_fenlei.setText(str_fenlei);
        // Both switches start unchecked each time the form is built.
        sb_fapiao.setCheck(false);
        sb_wuliu.setCheck(false);
        et_price.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //此处为失去焦点时的处理内容
                if (!hasFocus) {
                    // When the price field loses focus with text in it, the text is replaced by
                    // what StringUtils.processNumStr returns for it; an empty field is left alone.
                    if (et_price.getText() != null && !TextUtils.isEmpty(et_price.getText().toString()))
                        et_price.setText(StringUtils.processNumStr(et_price.getText().toString()));
                }
            }
        });

    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setCountUnit(List<Unit1B> list) {
        // The list is cleared before adding, so repeated loads do not duplicate units in the
        // picker.
        list_count_unit.clear();
        list_count_unit.addAll(list);
    }

    //价格单位
    @Override
    public void setPriceUnit(List<Unit1B> list) {
        list_price_unit.clear();
        list_price_unit.addAll(list);

    }

    @Override
    public void setPresenter(ReleaseOpionContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @OnClick(R.id.ll_count_unit)
    public void onClickCountUnit(View view) {
        if (list_count_unit.size() == 0) {
            // The list is empty until the presenter answers, so the first tap only requests units
            // and a second tap is needed to open the picker.
            mPresenter.getCountUnit();
        } else {
            showCountUnitDialog();
        }
    }

    private void showCountUnitDialog() {
        List<String> list = new ArrayList<>();
        // Picker entries are the unit names in list order; the chosen name is mapped back to an id
        // on submit.
        for (int i = 0; i < list_count_unit.size(); i++) {
            list.add(list_count_unit.get(i).getUnitName());
        }
        PickerSelect dialog_count = new PickerSelect(getContext(), list, "请选择单位");
        // With no unit shown yet, the first entry is preselected; the list is non-empty here
        // because the caller opens the picker only once units are loaded.
        if (TextUtil.isEmpty(tv_count_unit.getText().toString())) {
            dialog_count.setSelected(list.get(0));
        } else {
            dialog_count.setSelected(tv_count_unit.getText().toString());
        }
        dialog_count.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                // Only the label changes, so the label text is the selection that submit later
                // reads.
                tv_count_unit.setText(str);
            }
        });
        dialog_count.show();
    }

    @OnClick(R.id.ll_price_unit)
    public void onClickPriceUnit(View view) {
        // With no units loaded, the tap only asks the presenter for them, as for the count unit.
        if (list_price_unit.size() == 0) {
            mPresenter.getPriceUnit();
        } else {
            showPriceUnitDialog();
        }
    }

    private void showPriceUnitDialog() {
        List<String> list = new ArrayList<>();
        // Same picker as for the count unit, built from the price units and writing to
        // tv_price_unit.
        for (int i = 0; i < list_price_unit.size(); i++) {
            list.add(list_price_unit.get(i).getUnitName());
        }
        PickerSelect dialog_count = new PickerSelect(getContext(), list, "请选择单位");
        if (TextUtil.isEmpty(tv_price_unit.getText().toString())) {
            dialog_count.setSelected(list.get(0));
        } else {
            dialog_count.setSelected(tv_price_unit.getText().toString());
        }
        dialog_count.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                tv_price_unit.setText(str);
            }
        });
        dialog_count.show();
    }

    @OnClick(R.id.ll_recv_addr)
    public void onClickAddr(View view) {
        // The chosen region returns later through onAddrRes rather than as an Activity result.
        JumpUtil.go2CitySelectActivity(getContext(), CitySelectActivity.DELIVERY);
    }

    @OnClick(R.id.bt_submit)
    public void onClickSubmit(View view) {

        String count = et_count.getText().toString();
        if (TextUtil.isEmpty(count)) {
            ToastUtil.warn(getContext(), "采购数量必须填写");
            return;
        }

        String price = et_price.getText().toString();
        if (TextUtil.isEmpty(price)) {
            ToastUtil.warn(getContext(), "意向价格必须填写");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("name", str_biaoti);
        params.put("provisionId", str_id);
        params.put("categoryName", str_fenlei);
        params.put("purchaseNum", count);
        // Unit ids come from DigestUtils.getUnit1BId, given the unit name shown on screen and the
        // list it was picked from.
        params.put("purchaseNumUnitId", DigestUtils.getUnit1BId(tv_count_unit.getText().toString(), list_count_unit));
        params.put("intentionPrice", price);
        params.put("intentionPriceUnitId", DigestUtils.getUnit1BId(tv_price_unit.getText().toString(), list_price_unit));
        // The address code, detail address and comment are optional, and each key is omitted when
        // its value is empty.
        if (!TextUtil.isEmpty(str_place_code)) {
            params.put("addressCode", str_place_code);
        }

        String addr = et_detail_addr.getText().toString();
        if (!TextUtil.isEmpty(addr)) {
            params.put("addressDetail", addr);
        }

        String beizhu = et_comment.getText().toString();
        if (!TextUtil.isEmpty(beizhu)) {
            params.put("comment", beizhu);
        }

        String logistics;
        // Each switch maps to a code string: selected gives "1", otherwise "2". Both keys are
        // always sent.
        if (sb_wuliu.isSelected()) {
            logistics = "1";
        } else {
            logistics = "2";
        }
        String invoice;
        if (sb_fapiao.isSelected()) {
            invoice = "1";
        } else {
            invoice = "2";
        }
        params.put("logistics", logistics);
        params.put("invoice", invoice);

        DialogUtils.showProgressTextDialog(getContext(), "正在提交信息....");
        // The map is serialized with GsonUtil.BeanToGsonStr. On either outcome the progress dialog
        // is cancelled first, and only success leaves the screen.
        NetUtils.getReleaseOpion(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                activity.finish();
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.warn(getContext(), msg);
            }
        }, GsonUtil.BeanToGsonStr(params), getContext());
    }

    @Override
    public void showError(String msg) {
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        exit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddrRes(AddrEvent event) {
        tv_recv_addr.setText(event.name);
        // The label shows the region name, while the code is what submit sends.
        str_place_code = event.code;
    }

    @Override
    protected void onDetachedFromWindow() {
        isShutDown = false;
        super.onDetachedFromWindow();
        // Unregisters to match the register call in init, so EventBus stops holding and notifying
        // this detached view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key-down sends it through the exit confirmation instead of closing
        // the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Only the positive button finishes the Activity; dismissing the dialog keeps the entered
        // form.
        new IosAlertDialog(getContext()).builder().setCancelable(true).setTitle("温馨提示")
                .setMsg("是否退出编辑?").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        }).setNegativeButton("不了,谢谢", null).show();
    }
}
