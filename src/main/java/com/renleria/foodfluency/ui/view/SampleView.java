/*
 * Form for asking for a product sample. The header shows the Product from the launching intent.
 * The user enters a recipient, a phone number and a detailed address, and picks a region in
 * CitySelectActivity; the choice comes back as an AddrEvent through EventBus. Submit checks the
 * inputs in order, posts them as JSON through NetUtils.getSample, and closes the Activity on
 * success. The view registers with EventBus in init and unregisters in onDetachedFromWindow.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.event.AddrEvent;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.SampleContract;
import com.renleria.foodfluency.ui.activitys.CitySelectActivity;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.shapeimage.mask.PorterShapeImageView;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SampleView extends RootView implements SampleContract.View {
    @BindView(R.id.tv_recv_addr)
    TextView tv_recv_addr;
    @BindView(R.id.et_recv_person)
    EditText et_recv_person;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.et_detail_addr)
    EditText et_detail_addr;

    @BindView(R.id.iv_img)
    PorterShapeImageView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;

    SampleContract.Presenter mPresenter;
    /**
     * Stays null until onAddrRes receives a region, and onClickSubmit refuses to post while it is
     * empty.
     */
    String str_place_code;//地址code
    /**
     * Read from the intent extra "id" and sent as "provisionId".
     */
    String str_id;//产品ID
    Activity activity;

    public SampleView(Context context) {
        super(context);
        init();
    }

    public SampleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        // The host Context must be an Activity, because the intent extras and finish() come from
        // it.
        activity = (Activity) mContext;
        inflate(mContext, R.layout.view_sample, this);
        unbinder = ButterKnife.bind(this);
        // Registration happens after binding, so an AddrEvent handled by onAddrRes always finds
        // tv_recv_addr bound.
        EventBus.getDefault().register(this);
        initView();
        tv_title.setText("拿样");
        mActive = true;
    }

    private void initView() {
        // The product extra may be absent; setView checks for null and then leaves the header as
        // the layout defines it.
        Product product = (Product) activity.getIntent().getSerializableExtra("product");
        str_id = activity.getIntent().getStringExtra("id");
        setView(product);
    }

    /**
     * Builds the summary line the same way as the detail screen; for example, no category, minimum
     * count "5" with no unit and no place give "5起订/".
     */
    private void setView(Product data) {
        if (data != null) {
            if (!TextUtil.isEmpty(data.getName()))
                tv_name.setText(data.getName());
            StringBuilder sb = new StringBuilder();
            if (!TextUtil.isEmpty(data.getCategoryName()))
                sb.append(data.getCategoryName() + "/");
            if (!TextUtil.isEmpty(data.getMinCount())) {
                sb.append(data.getMinCount());
                if (!TextUtil.isEmpty(data.getMinCountUnit()))
                    sb.append(data.getMinCountUnit());
                sb.append("起订/");
            }
            if (!TextUtil.isEmpty(data.getPlace()))
                sb.append(data.getPlace() + "发货");
            tv_content.setText(sb.toString());

            if (!TextUtil.isEmpty(data.getPrice())) {
                String priceUnit = "";
                if (!TextUtil.isEmpty(data.getPriceUnit()))
                    priceUnit = data.getPriceUnit();

                tv_price.setText(data.getPrice() + priceUnit);
            }

            if (!TextUtil.isEmpty(data.getLogo()))
                ImageLoader.load(data.getLogo(), iv_img);

        }
    }


    /**
     * The checks run in a fixed order: recipient, contact, region, detailed address. The first
     * empty one shows a warning and returns, so the user sees at most one message per tap. The
     * region is checked through its code, not through the label text.
     */
    @OnClick(R.id.tv_submit)
    public void onClickSubmit(View v) {
        String str_recv_person = et_recv_person.getText().toString();
        if (TextUtil.isEmpty(str_recv_person)) {
            ToastUtil.warn(getContext(), "收货人必须填写");
            return;
        }

        String str_contact = et_contact.getText().toString();
        if (TextUtil.isEmpty(str_contact)) {
            ToastUtil.warn(getContext(), "联系方式必须填写");
            return;
        }

        if (TextUtil.isEmpty(str_place_code)) {
            ToastUtil.warn(getContext(), "收货地区必须填写");
            return;
        }

        String str_address_detail = et_detail_addr.getText().toString();
        if (TextUtil.isEmpty(str_address_detail)) {
            ToastUtil.warn(getContext(), "详细地址必须填写");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("provisionId", str_id);
        params.put("consignee", str_recv_person);
        params.put("telephone", str_contact);
        params.put("addressCode", str_place_code);
        // "type" is read from the launching intent at submit time and is sent as null when the
        // extra is missing.
        params.put("type", ((Activity)getContext()).getIntent().getStringExtra("type"));
        params.put("addressDetail", str_address_detail);
        // The progress dialog opened here is closed by both callbacks below.
        DialogUtils.showProgressTextDialog(getContext(), "正在提交信息...");
        NetUtils.getSample(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // On success the Activity is closed and the response body is ignored.
                activity.finish();
                hideDiaog();
            }

            @Override
            public void onError(String msg) {
                // On failure the server message is shown and the form stays filled so the user can
                // try again.
                ToastUtil.warn(getContext(), msg);
                hideDiaog();
            }
        }, GsonUtil.BeanToGsonStr(params), getContext());

    }

    @OnClick(R.id.tv_recv_addr)
    public void onClickRecvAddr(View v) {
        // CitySelectActivity.SAMPLE is the request ID that onAddrRes checks for, so the answer is
        // matched back to this form.
        JumpUtil.go2CitySelectActivity(getContext(), CitySelectActivity.SAMPLE);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        activity.finish();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which lets the handler update
     * tv_recv_addr directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddrRes(AddrEvent event) {
        // Events carrying other request IDs are ignored, so region picks made for other screens do
        // not change this form.
        if (event.requestID == CitySelectActivity.SAMPLE) {
            tv_recv_addr.setText(event.name);
            str_place_code = event.code;
        }
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void setPresenter(SampleContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This pairs with the register call in init, so the view no longer receives events once it
        // is detached.
        EventBus.getDefault().unregister(this);
    }
}
