/*
 * Shows one record that a presenter loads, and lets the user place a call about it. init reads the
 * "type" extra from the host Activity's intent, inflates and binds the layout, and starts in the
 * progress state without sending a request itself. The presenter answers through setContent or
 * showError, which switch the StateLayout between content, empty and error. Tapping retry in the
 * error or empty state calls getContent again with the intent's "type" and "id" extras. setContent
 * stores the record id, and the submit button later passes it to callPhone as text, so
 * setPresenter must run before any retry tap.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.viewmodel.IntentionModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.OpionListDetailContract;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;
import com.renleria.foodfluency.widget.timePicket.IOSAlertDialog;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

public class OpionListDetailView extends RootView implements OpionListDetailContract.View{

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_company_type)
    TextView tv_company_type;

    @BindView(R.id.tv_company)
    TextView tv_company;

    @BindView(R.id.tv_category)
    TextView tv_category;

    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_recv_addr)
    TextView tv_recv_addr;

    @BindView(R.id.tv_detail_addr)
    TextView tv_detail_addr;

    @BindView(R.id.tv_wuliu)
    TextView tv_wuliu;

    @BindView(R.id.tv_fapiao)
    TextView tv_fapiao;

    @BindView(R.id.tv_comment)
    ExpandableTextView tv_comment;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    @BindView(R.id.iv_opion_text)
    ImageView iv_opion_text;

    /**
     * Id of the record last passed to setContent. It stays 0 until content arrives, so tapping
     * submit earlier passes "0".
     */
    int int_id;

    OpionListDetailContract.Presenter mPresenter;

    Activity activity;

    /**
     * Read once in init. setContent calls equals on it, so the "type" extra is expected to be
     * present in the intent.
     */
    String type;

    public OpionListDetailView(Context context) {
        super(context);
        init();
    }

    public OpionListDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        mContext = getContext();
        // The cast needs the view to be inflated with an Activity context, or it throws
        // ClassCastException. The Activity is kept so its intent can be read again on retry and so
        // it can be finished.
        activity = (Activity)mContext;
        type = activity.getIntent().getStringExtra("type");
        inflate(mContext, R.layout.view_opion_list_detail, this);
        // Binding has to follow inflate, because ButterKnife looks up the ids among the children
        // that were just added.
        unbinder= ButterKnife.bind(this);
        tv_title.setText("意向单详情");
        mActive = true;
        initView();
    }
    private void initView(){
        initStateLayout();
    }

    private void initStateLayout() {
        // Only the loading state is shown here. The view then waits for the presenter to call
        // setContent or showError.
        showProgressView(stateLayout);
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                // The extras are read from the intent again on each retry instead of using the
                // cached type field. The two handlers do the same thing.
                mPresenter.getContent(activity.getIntent().getStringExtra("type"),activity.getIntent().getStringExtra("id"));
            }
            @Override
            public void emptyClick() {
                showProgressView(stateLayout);
                mPresenter.getContent(activity.getIntent().getStringExtra("type"),activity.getIntent().getStringExtra("id"));
            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view){
        activity.finish();
    }

    @Override
    public void setContent(IntentionModel model) {
        // A null model shows the empty view and returns early, so the fields keep whatever they
        // showed before.
        if (model==null){
            showEmptyView(stateLayout);
            return;
        }else{
            showContentView(stateLayout);
        }
        tv_name.setText(model.getName());
        // Only the exact string "1" picks the first label; any other value picks the second.
        if (type.equals("1")){
            tv_company_type.setText("供应商");
        }else{
            tv_company_type.setText("采购商");
        }
        int_id = model.getId();
        tv_company.setText(model.getCompanyName());
        tv_category.setText(model.getCaretoryName());
        // The two parts are joined with no separator. For example, 10 and a unit name "kg" display
        // as "10kg".
        tv_num.setText(model.getPurchaseNum()+model.getPurchaseNumUnitName());
        tv_price.setText(model.getPrice());
        tv_recv_addr.setText(model.getAddress());
        tv_detail_addr.setText(model.getAddressDetail());

        // Only "1" shows the affirmative text; any other non-null value shows the negative one.
        // The invoice flag below works the same way.
        if (model.getLogistics().equals("1")){
            tv_wuliu.setText("是");
        }else{
            tv_wuliu.setText("否");
        }

        if (model.getInvoice().equals("1")){
            tv_fapiao.setText("是");
        }else{
            tv_fapiao.setText("否");
        }

        String comment = model.getComment();
        // A null or empty comment is replaced with placeholder text, so the expandable view never
        // shows blank.
        if (TextUtil.isEmpty(comment)){
            tv_comment.setText("暂无信息");
        }else{
            tv_comment.setText(model.getComment());
        }
        // Status 6 is the only value that shows the image; every other status hides it with GONE,
        // which also frees its space.
        if (model.getStatus()==6){
            iv_opion_text.setVisibility(VISIBLE);
        } else {
            iv_opion_text.setVisibility(GONE);
        }

    }

    @Override
    public void setPresenter(OpionListDetailContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    /**
     * When the SPUtils flag equals 1, the user only sees a warning toast. Otherwise, if
     * isLoginAuth passes, a loading dialog appears and NetUtils.callPhone is sent with the record
     * id and "3". On success the user gets a confirm dialog that opens the call screen. If neither
     * branch applies, nothing happens.
     */
    private void callPhone(String id) {
        if (SPUtils.getFirendPhone(getContext()) == 1) {
            ToastUtil.warn(getContext(), getContext().getResources().getString(R.string.friendphone));
        } else if (DigestUtils.isLoginAuth(getContext())) {
            showDialog();
            NetUtils.callPhone(new HttpAsyncTask.PostFormCompleteListener() {
                @Override
                public void onSuccess(String res) {
                    // Both callbacks close the loading dialog, so it never stays up behind the
                    // confirm dialog or after a failure.
                    DialogUtils.canceDialog();
                    // The response is parsed as a single String. It is final so the
                    // positive-button listener can capture it.
                    final String phone = GsonUtil.CommonJson(res , String.class);
                   new IOSAlertDialog(getContext()).builder().setCancelable(true)
                            .setTitle("温馨提示").setView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_phone,null)).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JumpUtil.go2CallActivity(getContext() , phone);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).show();
                }
                @Override
                public void onError(String msg) {
                    ToastUtil.warn(getContext() , msg);
                    // Each failed request is also recorded as an analytics event before the dialog
                    // is closed.
                    TdUtils.onEvent(getContext() , "phone" , "电话转接故障次数");
                    DialogUtils.canceDialog();
                }
            } , getContext() , id, "3");
        }
    }

    @OnClick(R.id.bt_submit)
    public void onClickPhone(View view){
        // The string concatenation turns the stored id into text, for example 42 becomes "42".
        callPhone(""+int_id);
    }

    @Override
    public void showError(String msg) {
        // The message goes into the StateLayout's error state; tapping there reaches errorClick
        // and retries.
        showErrorView(stateLayout,msg);
    }


}
