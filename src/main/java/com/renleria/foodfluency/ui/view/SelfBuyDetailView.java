/*
 * Shows one purchase request: its parameter rows, the buyer company, the requirement text, its
 * images and a countdown to the quoting deadline, plus one action button. The presenter delivers a
 * PurchaseDetailM through setCotent; the error and empty states ask again using the "id" and
 * "type" extras of the hosting activity's intent. The submit button's label works as its state:
 * setCotent sets it from isMine, status and finish time, and onClickSubmit compares the label text
 * to choose between ending the quoting over the network, a warning toast, or opening the quote
 * page. The countdown runs in a CountDownTimer that onDetachedFromWindow cancels; detaching also
 * sets isFinish, so content arriving later is ignored.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.contract.SelfBuyDetailContract;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.ImageUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.ExpandListView;
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.photopicker.PhotoPreview;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Back key presses reach this view through onKeyDown, which cancels the presenter's pending
 * requests.
 */
public class SelfBuyDetailView extends RootView implements SelfBuyDetailContract.View {
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.lv_params)
    ExpandListView lv_parmas;
    @BindView(R.id.lv_imgs)
    ExpandListView lv_imgs;
    @BindView(R.id.iv_company)
    ImageView iv_company;
    @BindView(R.id.tv_company_name)
    TextView tv_company;
    @BindView(R.id.tv_company_type)
    TextView tv_company_type;
    @BindView(R.id.tv_jtyq)
    ExpandableTextView tv_jtyq;
    @BindView(R.id.tv_price_time)
    TextView tv_price_time;
    @BindView(R.id.tv_classname)
    TextView tv_classname;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_youxuan)
    ImageView iv_youxuan;
    @BindView(R.id.iv_sdkc)
    ImageView iv_sdkc;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    /**
     * Image beans of the current purchase; list_content and list_id are filled from it index by
     * index, so preview positions line up with the list rows.
     */
    List<Image1Bean> list_img = new ArrayList<Image1Bean>();
    ParamsAdapter mAdapter;
    /**
     * Rebuilt by initParamsList whenever content arrives, and read live by ParamsAdapter.
     */
    List<Params> mList;
    SelfBuyDetailContract.Presenter mPresenter;
    String type;
    Activity activity;
    /**
     * Copied from the purchase in setCotent; the branches there compare it with "1" and "2".
     */
    String isMine;
    String str_id;
    ArrayList<String> list_content = new ArrayList<String>();
    ArrayList<String> list_id = new ArrayList<String>();
    private CountDownTimer timer;
    public SelfBuyDetailView(Context context) {
        super(context);
        init();

    }

    public SelfBuyDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        activity = (Activity) mContext;
        inflate(mContext, R.layout.view_purchasedetail, this);
        unbinder = ButterKnife.bind(this);
        type = activity.getIntent().getStringExtra("type");
        initView();
        tv_title.setText("采购详情");
        mActive = true;
    }

    private void initView() {
        initStateLayout();
    }

    private void initStateLayout() {
        showProgressView(stateLayout);
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                // The same id and type extras that started the screen are sent again, so a retry
                // reloads the same purchase.
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("id", activity.getIntent().getStringExtra("id"));
                params.put("type", activity.getIntent().getStringExtra("type"));
                mPresenter.getContent(params);
            }

            @Override
            public void emptyClick() {
                showProgressView(stateLayout);
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("id", activity.getIntent().getStringExtra("id"));
                params.put("type", activity.getIntent().getStringExtra("type"));
                mPresenter.getContent(params);
            }
        });
    }

    /**
     * Rows are added in a fixed order, and any empty value is shown with the placeholder "暂无"
     * instead.
     */
    private void initParamsList(PurchaseBean bean) {
        mList = new ArrayList<Params>();
        String category = bean.getName();
        if (TextUtil.isEmpty(category)) {
            mList.add(new Params("采购品类", "暂无"));
        } else
            mList.add(new Params("采购品类", category));
        // Quantity and unit are joined as text, e.g. "100" and "kg" give "100kg"; the placeholder
        // is used only when the joined text is empty.
        String num = bean.getPurchaseNum() + bean.getNumUnitName();
        if (TextUtil.isEmpty(num)) {
            mList.add(new Params("采购数量", "暂无"));
        } else
            mList.add(new Params("采购数量", num));
        String pack = bean.getPackageFormat();
        if (TextUtil.isEmpty(pack)) {
            mList.add(new Params("采购规格", "暂无"));
        } else
            mList.add(new Params("采购规格", pack));
        String place = bean.getPlace();
        if (TextUtil.isEmpty(place)) {
            mList.add(new Params("交货地址", "暂无"));
        } else
            mList.add(new Params("交货地址", place));
        String origin = bean.getOrigin();
        if (TextUtil.isEmpty(origin)) {
            mList.add(new Params("产地要求", "暂无"));
        } else
            mList.add(new Params("产地要求", origin));
        // The price row is added only when isMine is "1", so the list has five or six rows.
        if (bean.getIsMine().equals("1")) {
            String price = bean.getPsychologicalPrice();
            if (TextUtil.isEmpty(price)) {
                mList.add(new Params("心理价位", "暂无"));
            } else
                mList.add(new Params("心理价位", price));
        }
        // A new adapter is created on every call, so the list shows the freshly built mList.
        mAdapter = new ParamsAdapter();
        lv_parmas.setAdapter(mAdapter);
    }


    @Override
    public boolean isActive() {
        return mActive;
    }

    @OnClick({R.id.lo_company})
    public void onCompanyClick(View v) {
        // companyId stays null until setCotent has stored the company id.
        JumpUtil.go2CompanyDetailActivity(getContext(), companyId);
    }

    private String companyId;

    @Override
    public void setCotent(final PurchaseDetailM model) {
        // isFinish is set once the view leaves the window, so results that arrive later change
        // nothing.
        if (!isFinish) {
            if (model == null) {
                showEmptyView(stateLayout);
            } else {
                showContentView(stateLayout);
                tv_classname.setText("采购" + model.getPurchase().getName());
                isMine = model.getPurchase().getIsMine();
                // The finish time is used as the countdown length in milliseconds; an empty value
                // or 0 means quoting has ended and hides the button.
                if (TextUtil.isEmpty(model.getPurchase().getFinishTime()) || Long.parseLong(model.getPurchase().getFinishTime()) == 0) {
                    tv_price_time.setText("报价已结束");
                    bt_submit.setVisibility(GONE);
                } else
                    setTimer(Long.parseLong(model.getPurchase().getFinishTime()));
                ViewUtils.showCompanyLabel(model.getCompany().getLabel(), iv_sdkc, iv_youxuan);
                // Each matching check below overwrites the label: isMine "1" with time left gives
                // the end-quote label, isMine "2" gives the quoted label for status "1" and the
                // quote-now label for status "0"; any other combination keeps the current text.
                if (model.getPurchase().getIsMine().equals("1") && !TextUtil.isEmpty(model.getPurchase().getFinishTime()) && Long.parseLong(model.getPurchase().getFinishTime()) > 0) {
                    bt_submit.setText("结 束 报 价");
                }
                if (model.getPurchase().getIsMine().equals("2") && model.getPurchase().getStatus().equals("1")) {
                    bt_submit.setText("已 报 价");
                }
                if (model.getPurchase().getIsMine().equals("2") && model.getPurchase().getStatus().equals("0")) {
                    bt_submit.setText("立 即 报 价");
                }
                initParamsList(model.getPurchase());
                ImageLoader.load(model.getCompany().getLogo(), iv_company);
                companyId = model.getCompany().getId();
                tv_company.setText(model.getCompany().getName());
                tv_company_type.setText(model.getCompany().getType());
                if (!TextUtil.isEmpty(model.getPurchase().getDetail())) {
                    tv_jtyq.setText(model.getPurchase().getDetail());
                }

                // Images are appended to list_img, and paths and ids are collected in the same
                // order for the full-screen preview.
                if (model.getImages() != null && model.getImages().size() > 0) {
                    list_img.addAll(model.getImages());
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
                            // Opens the preview at the tapped image, with deleting turned off.
                            PhotoPreview.builder()
                                    .setPhotos(list_content)
                                    .setYuantuList(list_id)
                                    .setId(1)
                                    .setCurrentItem(position)
                                    .setShowDeleteButton(false)
                                    .start((Activity) getContext());
                        }
                    });
                }

                // Also runs when there are no images; list_img is then empty and the list shows no
                // rows.
                lv_imgs.setAdapter(new ImageAdapter());
                str_id = model.getPurchase().getId();
            }
        }
    }


    @OnClick(R.id.bt_submit)
    public void onClickSubmit(View v) {
        // The labels compared here must equal, spaces included, the ones setCotent assigns, or a
        // tap does nothing.
        if (bt_submit.getText().toString().equals("结 束 报 价")) {
            requestEndPrice(str_id);
        } else if (bt_submit.getText().toString().equals("已 报 价")) {
            ToastUtil.warn(getContext(), "您已经报过价了,不能报价了");
        } else if (bt_submit.getText().toString().equals("立 即 报 价")) {
            // The quote page opens only when isLoginAuth returns true.
            if (DigestUtils.isLoginAuth(getContext())) {
                JumpUtil.go2ReleasePriceActivit(getContext(), str_id);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        activity.finish();
    }


    /**
     * Reads list_img at each call, so rows match whatever setCotent has added.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A new row is inflated only when no recycled view is given; a recycled row reuses the
            // holder in its tag.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_image, null);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv_image);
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
     * 结束报价
     *
     * @param id
     */
    private void requestEndPrice(String id) {
        // The dialog stays up until one of the two callbacks hides it.
        showDialog();
        NetUtils.getEndPrice(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                hideDiaog();
                // After the quoting is ended, a RefreshEvent goes out on the default EventBus for
                // any subscribers, and the screen closes.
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

    @Override
    public void setPresenter(SelfBuyDetailContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        showErrorView(stateLayout, msg);

    }

    /**
     * Restarting cancels any running timer first, so two countdowns never write to tv_price_time.
     * onFinish shows the ended text, which the new timer's first tick replaces.
     */
    private void setTimer(long millss) {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
        timer = new CountDownTimer(millss, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 90061000 ms left is 90061 s, which is 1501 min and 1 s, then 25 h and 1
                // min, then 1 day and 1 h, so the text reads 1 day, 1 h, 1 min, 1 s.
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

    private boolean isFinish = false;

    @Override
    protected void onDetachedFromWindow() {
        // After detach, the timer is cancelled and dropped so ticks stop writing to the text view,
        // and isFinish blocks later content.
        isFinish = true;
        isShutDown = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        L.d("PriorCompanyActivity", "onkeyDown");
        boolean handled = false;
        // A back key press cancels all presenter requests and hides the dialog, and returns true
        // so the caller treats the key as handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {// 返回键
            L.d("key", "keydown back");
            mPresenter.cancelAllRequest();
            hideDiaog();
            handled = true;
        } else {
            // Any other key goes to the default handling.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Shows one row for each Params in mList, with its key as the name and its value beside it.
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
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
            public TextView tv_value;
            public TextView tv_name;
        }
    }

    /**
     * One name–value row of the purchase parameter list.
     */
    class Params {
        public String key;
        public String value;

        public Params(String mkey, String mvalue) {
            key = mkey;
            value = mvalue;
        }
    }
}
