/*
 * Shows the detail screen of one direct purchase request and drives its quote button from the data
 * a presenter delivers. The presenter calls setCotent, which fills the category title, the
 * parameter rows, the requirement text and the image list, and starts a countdown from the
 * purchase's finish time. The text on bt_submit doubles as the screen's state: onClickSubmit
 * compares that label to decide between ending the quote, warning, or opening the quote screen.
 * The state layout starts in its progress view, and its retry clicks ask the presenter again with
 * the "id" extra of the hosting Activity's intent, so setPresenter must run before any retry.
 * Detaching the view marks it finished and stops the timer, so later results are ignored.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.Image1Bean;
import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.model.bean.event.RefreshEvent;
import com.renleria.foodfluency.model.bean.viewmodel.PurchaseDetailM;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.contract.DirectPurchaseDetailContract;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.ImageUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.ExpandListView;
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.photopicker.PhotoPreview;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;
import com.renleria.foodfluency.widget.timePicket.IOSAlertDialog;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DirectPurcaseDetailView extends RootView implements DirectPurchaseDetailContract.View {

    /**
     * Hosting screen, taken by casting the view's context in init; finishing it closes this
     * screen.
     */
    Activity activity;
    @BindView(R.id.lv_params)
    ExpandListView lv_parmas;
    @BindView(R.id.tv_price_time)
    TextView tv_price_time;
    @BindView(R.id.tv_classname)
    TextView tv_classname;
    @BindView(R.id.tv_jtyq)
    ExpandableTextView tv_jtyq;
    @BindView(R.id.lv_imgs)
    ExpandListView lv_imgs;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bt_submit)
    TextView bt_submit;
    /**
     * Id of the shown purchase, copied in setCotent and sent both to the quote screen and to the
     * end-quote request.
     */
    String str_id;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    /**
     * Images of the purchase, the backing data of ImageAdapter; list_content and list_id are
     * filled from it in the same order, so one list position refers to the same image in all
     * three.
     */
    List<Image1Bean> list_img = new ArrayList<>();
    DirectPurchaseDetailContract.Presenter mPresenter;

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setCotent(PurchaseDetailM model) {
        // Results that arrive after onDetachedFromWindow are dropped instead of touching views of
        // a closed screen.
        if (isFinish) return;
        if (model == null) {
            showEmptyView(stateLayout);
            return;
        }
        showContentView(stateLayout);
        // Falls back to the company number from resources when the model carries no phone, so the
        // customer service button always has a number to pass on.
        if (!TextUtils.isEmpty(model.getPhone())) {
            phone = model.getPhone();
        } else {
            phone = getContext().getString(R.string.company_phone);
        }

        tv_classname.setText("采购" + model.getPurchase().getName());
        isMine = model.getPurchase().getIsMine();
        // Status "1" and "0" set the two button labels; any other status keeps whatever label the
        // layout gave the button.
        if(model.getPurchase().getStatus().equals("1")){
            bt_submit.setText("已 报 价");
        }
        if(model.getPurchase().getStatus().equals("0")){
            bt_submit.setText("立 即 报 价");

        }

        // Runs after the status check on purpose, so an empty or zero finish time overrides either
        // status label with "已 结 束". A value that is not a number makes Long.parseLong throw
        // NumberFormatException.
        if (TextUtil.isEmpty(model.getPurchase().getFinishTime()) || Long.parseLong(model.getPurchase().getFinishTime()) == 0) {
            tv_price_time.setText("报价已结束");
            bt_submit.setText("已 结 束");
        } else {
            // The finish time is taken as the remaining milliseconds and used as the countdown
            // length.
            setTimer(Long.parseLong(model.getPurchase().getFinishTime()));
        }


        initParamsList(model.getPurchase());

        if(!TextUtil.isEmpty(model.getPurchase().getDetail())){
            tv_jtyq.setText(model.getPurchase().getDetail());
        }

        if (model.getImages() != null && model.getImages().size() > 0) {
            list_img.addAll(model.getImages());
            // The two loops build the path list and the id list in list_img order; PhotoPreview
            // gets both, so a tapped position opens the matching picture.
            for (int i = 0; i < list_img.size(); i++) {
                list_content.add(list_img.get(i).getLocalPath());
            }
            for (int i = 0; i < list_img.size(); i++) {
                list_id.add(list_img.get(i).getId());
            }

            lv_imgs.setAdapter(new ImageAdapter());
            lv_imgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PhotoPreview.builder()
                            .setPhotos(list_content)
                            .setYuantuList(list_id)
                            .setId(1)
                            .setCurrentItem(position).setShowDeleteButton(false)
                            .start((Activity) getContext());
                }
            });
        }
        lv_imgs.setAdapter(new ImageAdapter());
        str_id = model.getPurchase().getId();

    }


    @OnClick(R.id.bt_submit)
    public void onClickSubmit(View view) {
        // Dispatch is by the exact label text, spaces included, so any change to the labels set in
        // setCotent must be mirrored here.
        if(bt_submit.getText().toString().equals("结 束 报 价")){
            requestEndPrice(str_id);
        }else if(bt_submit.getText().toString().equals("已 报 价")){
            ToastUtil.warn(getContext(),"您已经报过价了,不能报价了");
        }else if(bt_submit.getText().toString().equals("立 即 报 价")){
            // The quote screen opens only when the login check passes.
            if (DigestUtils.isLoginAuth(getContext())) {
                JumpUtil.go2ReleasePriceActivit(getContext(), str_id);
            }
        }else if(bt_submit.getText().toString().equals("已 结 束")){
            ToastUtil.warn(getContext(),"报价已经结束了,不能报价了");
        }

    }

    /**
     * Asks the server to end quoting for the given id; on success it posts a RefreshEvent so
     * EventBus subscribers can reload, then closes the screen. On error the screen stays open with
     * a warning.
     */
    private void requestEndPrice(String id) {
        showDialog();
        NetUtils.getEndPrice(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                hideDiaog();
                EventBus.getDefault().post(new RefreshEvent());
                activity.finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(getContext(), "结束报价失败");
                hideDiaog();
            }
        }, getContext(), id);
    }

    String isMine;

    @Override
    public void setPresenter(DirectPurchaseDetailContract.Presenter presenter) {
        // Rejects a null presenter at once, rather than failing later on a retry click or the back
        // key.
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        showErrorView(stateLayout, msg);
    }

    public DirectPurcaseDetailView(Context context) {
        super(context);
        init();
    }

    public DirectPurcaseDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates the layout into this view before ButterKnife binds, because binding looks the
     * annotated ids up in the inflated children. The context must be an Activity, or the cast
     * throws ClassCastException. mActive turns true only at the end, so isActive reports false
     * while setup is still running.
     */
    private void init() {
        mContext = getContext();
        activity = (Activity) mContext;
        inflate(mContext, R.layout.view_direct_purchasedetail, this);
        unbinder = ButterKnife.bind(this); //绑定初始化ButterKnife

        type = activity.getIntent().getStringExtra("type");
        initView();
        tv_title.setText("直采详情");
        mActive = true; //一切初始化完毕
    }

    private void initView() {
        initStateLayout();
    }


    private void initStateLayout() {
        // The progress view shows first; setCotent or showError replaces it once the presenter
        // answers.
        showProgressView(stateLayout);
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", activity.getIntent().getStringExtra("id"));
                mPresenter.getContent(params);
            }

            @Override
            public void emptyClick() {

                showProgressView(stateLayout);
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", activity.getIntent().getStringExtra("id"));
                mPresenter.getContent(params);

            }
        });
    }

    List<Params> mList;
    ParamsAdapter mAdapter;

    /**
     * Builds the rows of the parameter list: five rows are always added, each showing "暂无" when
     * its value is empty, and the psychological price row is added only when isMine equals "1".
     */
    private void initParamsList(PurchaseBean bean) {
        mList = new ArrayList<>();
        String category = bean.getCategory();
        if (TextUtil.isEmpty(category)) {
            mList.add(new Params("采购品类", "暂无"));
        } else {
            mList.add(new Params("采购品类", category));
        }

        String num = bean.getPurchaseNum() + bean.getNumUnitName();
        if (TextUtil.isEmpty(num)) {
            mList.add(new Params("采购数量", "暂无"));
        } else {
            mList.add(new Params("采购数量", num));
        }

        String pack = bean.getPackageFormat();
        if (TextUtil.isEmpty(pack)) {
            mList.add(new Params("采购规格", "暂无"));
        } else {
            mList.add(new Params("采购规格", pack));
        }

        String place = bean.getPlace();
        if (TextUtil.isEmpty(place)) {
            mList.add(new Params("交货地址", "暂无"));
        } else {
            mList.add(new Params("交货地址", place));
        }

        String origin = bean.getOrigin();
        if (TextUtil.isEmpty(origin)) {
            mList.add(new Params("产地要求", "暂无"));
        } else {
            mList.add(new Params("产地要求", origin));
        }

        if (bean.getIsMine().equals("1")) {
            String price = bean.getPsychologicalPrice();
            if (TextUtil.isEmpty(price)) {
                mList.add(new Params("心理价位", "暂无"));
            } else {
                mList.add(new Params("心理价位", price));
            }
        }

        mAdapter = new ParamsAdapter();
        lv_parmas.setAdapter(mAdapter);
    }

    String type;
    String phone;
    ArrayList<String> list_content = new ArrayList<>();
    ArrayList<String> list_id = new ArrayList<>();

    /**
     * The back key on key-down cancels the presenter's pending requests and hides the dialog, and
     * returns true so the event counts as handled; every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        L.d("PriorCompanyActivity", "onkeyDown");
        boolean returnvalue = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            L.d("key", "keydown back");
            mPresenter.cancelAllRequest();
            hideDiaog();
            returnvalue = true;
        } else {
            returnvalue = super.onKeyDown(keyCode, event);
        }
        return returnvalue;
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        activity.finish();
    }

    @OnClick(R.id.tv_customer_service)
    public void onClickCustomerService() {
        JumpUtil.go2CallActivity(getContext(), phone);
    }

    /**
     * Shows mList as key/value rows, reusing recycled row views through a Holder kept in the
     * view's tag.
     */
    class ParamsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A row is inflated only when no recycled view is given; otherwise its Holder comes from
         * the tag, and only the texts are reset.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_purchase_detail_params, null);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);


                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tv_value.setText(mList.get(position).value);
            holder.tv_name.setText(mList.get(position).key);

            return convertView;
        }

        class Holder {
            public TextView tv_name;
            public TextView tv_value;

        }
    }

    class Params {
        public Params(String mkey, String mvalue) {
            key = mkey;
            value = mvalue;
        }

        public String key;
        public String value;


    }

    /**
     * Lists list_img pictures loaded from each bean's local path; the count follows list_img, so
     * the adapter must be set again after that list changes.
     */
    class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_img.size();
        }

        @Override
        public Object getItem(int position) {
            return list_img.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_image, null);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv_image);

                //calculate the width to set image height
                ImageUtils.adjustBounds(holder.iv, getContext());

                convertView.setTag(holder);

            } else {
                holder = (Holder) convertView.getTag();
            }

            ImageLoader.load(list_img.get(position).getLocalPath(), holder.iv);

            return convertView;
        }

        class Holder {
            ImageView iv;
        }
    }

    /**
     * Set once the view is detached; setCotent checks it to ignore late results.
     */
    private boolean isFinish = false;

    private CountDownTimer timer;

    /**
     * Replaces any running countdown: cancel stops the old ticks, and the direct onFinish call
     * shows the ended text until the new timer's first tick overwrites it. Ticks come once per
     * second.
     */
    private void setTimer(long millss) {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }

        timer = new CountDownTimer(millss, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Splits the remaining time into days, hours, minutes and seconds; for example
                // 90061000 ms gives ss=90061, mm=1501, hh=25, so the text shows 1 day, 1 hour, 1
                // minute and 1 second.
                long ss = millisUntilFinished / 1000;
                long mm = ss / 60;
                long hh = mm / 60;

                long temph = hh % 24;
                long day = hh / 24;
                long temps = ss % 60;
                long tempm = mm % 60;


                tv_price_time.setText("距离报价结束还有" + day + "天" + temph + "时" + tempm + "分" + temps + "秒");

            }

            @Override
            public void onFinish() {
                tv_price_time.setText("报价已结束");
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is cancelled and cleared so that no tick writes to tv_price_time after the
        // view leaves the window.
        isFinish = true;
        isShutDown = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Skips the request with a warning when the stored flag equals 1; otherwise it fetches a
     * number from the server and asks for confirmation before opening the call screen with it. A
     * failure is counted as an event and shown as a toast.
     */
    private void callPhone(String id) {
        if (SPUtils.getFirendPhone(getContext()) == 1) {
            ToastUtil.warn(getContext(), getContext().getResources().getString(R.string.friendphone));
        } else {
            showDialog();
            NetUtils.callPhone(new HttpAsyncTask.PostFormCompleteListener() {
                @Override
                public void onSuccess(String res) {
                    DialogUtils.canceDialog();
                    final String phone = GsonUtil.CommonJson(res, String.class);
                    new IOSAlertDialog(getContext()).builder().setCancelable(true).setTitle("温馨提示").setView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_phone, null)).
                            setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JumpUtil.go2CallActivity(getContext(), phone);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                }

                @Override
                public void onError(String msg) {
                    TdUtils.onEvent(getContext(), "phone", "电话转接故障次数");
                    ToastUtil.warn(getContext(), msg);
                    DialogUtils.canceDialog();
                }
            }, getContext(), id, "4");
        }
    }
}
