/*
 * Shows the detail screen for one quote the user has already submitted against a purchase request.
 * The host activity's intent supplies "type" and "id"; the presenter given to setPresenter loads
 * content and answers through setCotent or showError, which switch the StateLayout between
 * progress, content, empty and error. setCotent fills the text fields, builds the rows for
 * ParamsAdapter, copies the images for ImageAdapter and the photo preview, and starts a countdown
 * from the purchase finish time. The submit button calls NetUtils.cancelPrice with the stored
 * quote id, then posts an OfferedPriceEvent and closes the activity, and the timer is cancelled
 * when the view leaves the window.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.Image1Bean;
import com.renleria.foodfluency.model.bean.Quote;
import com.renleria.foodfluency.model.bean.event.OfferedPriceEvent;
import com.renleria.foodfluency.model.bean.viewmodel.OfferedPriceDetailModel;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.presenter.contract.OfferedPriceDetailContract;
import com.renleria.foodfluency.utils.DateUtils;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OfferedPriceDetailView extends RootView implements OfferedPriceDetailContract.View {
    /**
     * Set by setPresenter and null until then; the retry handlers in initStateLayout call it, so
     * it must be set before the user can tap retry.
     */
    OfferedPriceDetailContract.Presenter mPresenter;
    @BindView(R.id.tv_price_time)
    TextView tv_price_time;
    @BindView(R.id.tv_package_format)
    TextView tv_package_format;
    @BindView(R.id.iv_sdkc)
    ImageView iv_sdkc;
    @BindView(R.id.iv_youxuan)
    ImageView iv_youxuan;
    @BindView(R.id.lv_params)
    ExpandListView lv_parmas;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_detail_addr)
    TextView tv_detail_addr;
    @BindView(R.id.tv_recv_addr)
    TextView tv_recv_addr;
    @BindView(R.id.tv_origin)
    TextView tv_origin;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_grow_year)
    TextView tv_grow_year;
    @BindView(R.id.tv_produce_date)
    TextView tv_produce_date;
    @BindView(R.id.tv_wuliu)
    TextView tv_wuliu;
    @BindView(R.id.tv_fapiao)
    TextView tv_fapiao;
    @BindView(R.id.tv_comment)
    ExpandableTextView tv_comment;
    @BindView(R.id.iv_company)
    ImageView iv_company;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_company_type)
    TextView tv_company_type;
    @BindView(R.id.lv_imgs)
    ExpandListView lv_imgs;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    /**
     * Taken from the company of the last model passed to setCotent and handed on by
     * onClickCompany, so it is null until content arrives.
     */
    String companyId;
    /**
     * Read from the launching intent's "type" extra in init.
     */
    String type;
    /**
     * At most one countdown runs at a time: setTimer cancels the previous one, and
     * onDetachedFromWindow cancels and clears it.
     */
    private CountDownTimer timer;
    Activity activity;
    ParamsAdapter mAdapter;
    /**
     * Rebuilt on every setCotent call; ParamsAdapter reads it directly, so the adapter is attached
     * only after the list is filled.
     */
    List<Params> mList;
    /**
     * Images from the last model, read live by ImageAdapter; list_content and list_id below hold
     * each image's local path and id at the same index, for the preview.
     */
    List<Image1Bean> list_img = new ArrayList<>();
    ArrayList<String> list_content = new ArrayList<>();//本地图片
    ArrayList<String> list_id = new ArrayList<>();//原图
    /**
     * Quote id from the last model, sent by onClickSubmit; null until content arrives.
     */
    String str_id;


    public OfferedPriceDetailView(Context context) {
        super(context);
        init();
    }

    public OfferedPriceDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors run this: the view inflates its layout into itself, binds the annotated
     * fields and reads the intent. The cast means the view must be created with an Activity
     * context, otherwise a ClassCastException is thrown.
     */
    private void init() {
        mContext = getContext();
        activity = (Activity) mContext;
        final Activity activity1 = activity;
        inflate(mContext, R.layout.view_offered_price_detail, this);
        // Binding must follow inflate so the bound ids already exist in this view's tree; the
        // result goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        type = activity1.getIntent().getStringExtra("type");
        initView();
        tv_title.setText("已报价详情");
        // isActive reports this flag.
        mActive = true;
    }

    private void initView() {
        initStateLayout();
    }

    /**
     * Starts in the progress state; the error and empty retry taps both show progress again and
     * re-request content with the "id" extra from the launching intent.
     */
    private void initStateLayout() {
        showProgressView(stateLayout);
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                final Activity activity = (Activity) mContext;
                String id = activity.getIntent().getStringExtra("id");
                mPresenter.getContent(id);
            }

            @Override
            public void emptyClick() {
                showProgressView(stateLayout);
                final Activity activity = (Activity) mContext;
                String id = activity.getIntent().getStringExtra("id");
                mPresenter.getContent(id);
            }
        });
    }

    /**
     * Builds four key/value rows (supply count, price, offer way, delivery place), using "暂无" for
     * any missing value, then attaches a fresh ParamsAdapter. Price joins the number and unit name
     * with no separator: price "12" and unit "/kg" give "12/kg", and only when both are empty does
     * the row show "暂无".
     */
    private void initParamsList(Quote bean) {
        mList = new ArrayList<>();
        String provisionCount = bean.getProvisionCount();
        if (TextUtil.isEmpty(provisionCount)) {
            mList.add(new Params("供应数量", "暂无"));
        } else {
            mList.add(new Params("供应数量", provisionCount));
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtil.isEmpty(bean.getPrice())) {
            sb.append(bean.getPrice());
        }
        if (!TextUtil.isEmpty(bean.getPriceUnitName())) {
            sb.append(bean.getPriceUnitName());
        }
        if (sb.length() == 0) {
            mList.add(new Params("供应价格", "暂无"));
        } else {
            mList.add(new Params("供应价格", sb.toString()));
        }
        String pack = bean.getOfferWayName();
        if (TextUtil.isEmpty(pack)) {
            mList.add(new Params("报价方式", "暂无"));
        } else {
            mList.add(new Params("报价方式", pack));
        }
        String place = bean.getDeliveryPlace();
        if (TextUtil.isEmpty(place)) {
            mList.add(new Params("发货地址", "暂无"));
        } else {
            mList.add(new Params("发货地址", place));
        }
        // A new adapter on each call, so the list view shows the newly built mList.
        mAdapter = new ParamsAdapter();
        lv_parmas.setAdapter(mAdapter);
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Opens the company detail for companyId from the last loaded model.
     */
    @OnClick(R.id.ll_company)
    public void onClickCompany(View view) {
        JumpUtil.go2CompanyDetailActivity(getContext(), companyId);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        Activity activity = (Activity) getContext();
        activity.finish();
    }

    /**
     * Receives the presenter's result: null shows the empty state and stops; otherwise the content
     * state is shown and the fields are filled from the purchase, quote and company parts of the
     * model.
     */
    @Override
    public void setCotent(OfferedPriceDetailModel model) {
        hideDiaog();
        if (model == null) {
            showEmptyView(stateLayout);
            return;
        } else {
            showContentView(stateLayout);
        }
        // An empty finish time shows the ended text at once; otherwise the value must be a numeric
        // string of milliseconds, used as the length of the countdown.
        if (TextUtil.isEmpty(model.getPurchase().getFinishTime())) {
            tv_price_time.setText("您的报价已结束");
        } else {
            setTimer(Long.parseLong(model.getPurchase().getFinishTime()));
        }
        initParamsList(model.getQuote());
        companyId = model.getCompany().getId();
        ImageLoader.load(model.getCompany().getLogo(), iv_company);
        tv_company.setText(model.getCompany().getName());
        tv_company_type.setText(model.getCompany().getType());
        ViewUtils.showCompanyLabel(model.getCompany().getLabel(), iv_sdkc, iv_youxuan);
        tv_category.setText(model.getPurchase().getCategoryName());
        tv_count.setText(model.getPurchase().getRequestCount());
        tv_package_format.setText(model.getPurchase().getPackageFormat());
        tv_recv_addr.setText(model.getPurchase().getReciveAddress());
        tv_origin.setText(model.getPurchase().getOrigin());
        tv_detail_addr.setText(model.getQuote().getDetailPlace());
        tv_level.setText(model.getQuote().getClassName());
        tv_grow_year.setText(model.getQuote().getGrowYear());
        // produceTime is optional in a quote; when given it is a numeric string of milliseconds.
        if (!TextUtil.isEmpty(model.getQuote().getProduceTime())) {
            long produceTime = Long.parseLong(model.getQuote().getProduceTime());
            // The parsed number is turned back into text because getDateStrByLong takes a string.
            tv_produce_date.setText(DateUtils.getDateStrByLong(produceTime + ""));
        }
        tv_wuliu.setText(model.getQuote().getLogistics());
        tv_fapiao.setText(model.getQuote().getInvoice());
        // An empty comment leaves whatever text tv_comment already had.
        if (!TextUtil.isEmpty(model.getQuote().getComment())) {
            tv_comment.setText(model.getQuote().getComment());
        }
        str_id = model.getQuote().getId();
        //显示用户添加的图片
        list_img.clear();
        // The path and id lists are rebuilt only when the model has images; both follow the order
        // of list_img, so index i in each refers to the same picture.
        if (model.getImages() != null) {
            list_img.addAll(model.getImages());
            list_content.clear();
            list_id.clear();
            for (int i = 0; i < list_img.size(); i++) {
                list_content.add(list_img.get(i).getLocalPath());
            }
            for (int i = 0; i < list_img.size(); i++) {
                list_id.add(list_img.get(i).getId());
            }
            // Tapping a row opens the preview at that same index over all local paths, with
            // list_id passed as the yuantu list and the delete button hidden.
            lv_imgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PhotoPreview.builder().setPhotos(list_content).setYuantuList(list_id)
                            .setId(1).setCurrentItem(position).setShowDeleteButton(false).start((Activity) getContext());
                }
            });
            // A new adapter each time; it reads list_img, which was refilled above.
            lv_imgs.setAdapter(new ImageAdapter());
        }
    }

    /**
     * Shows the dialog and calls cancelPrice with the quote id. On success it posts
     * OfferedPriceEvent on the default EventBus for any subscribers, then finishes the activity;
     * on error it only hides the dialog and shows the message, leaving the screen open.
     */
    @OnClick(R.id.bt_submit)
    public void onClickSubmit(View view) {
        showDialog();
        NetUtils.cancelPrice(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                hideDiaog();
                EventBus.getDefault().post(new OfferedPriceEvent());
                ((Activity) mContext).finish();
            }

            @Override
            public void onError(String msg) {
                hideDiaog();
                ToastUtil.warn(getContext(), msg);
            }
        }, getContext(), str_id);
    }

    @Override
    public void setPresenter(OfferedPriceDetailContract.Presenter presenter) {
        // checkNotNull rejects a null presenter here rather than at its first use.
        this.mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        hideDiaog();
        showErrorView(stateLayout, msg);
    }

    /**
     * Row adapter over mList; each row's id is its position.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // The Holder is kept in the row's tag so findViewById runs only once per inflated row,
            // and recycled rows just get new text.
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
            public TextView tv_name, tv_value;
        }
    }

    /**
     * Shows each image by its local path through ImageLoader; because it reads list_img live, its
     * count follows any change to that list.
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
     * One name/value row of the params list; the fields are read directly by ParamsAdapter.
     */
    class Params {
        public Params(String mkey, String mvalue) {
            key = mkey;
            value = mvalue;
        }

        public String key;
        public String value;
    }

    /**
     * Counts down millss milliseconds from now with a tick every second. An existing timer is
     * cancelled and its onFinish is called, so the label shows the ended text until the new
     * timer's first tick.
     */
    private void setTimer(long millss) {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
        timer = new CountDownTimer(millss, 1000) {
            @Override
            public void onTick(long l) {
                // Splits the remaining time into days, hours, minutes and seconds: l = 90061000
                // gives ss = 90061, mm = 1501, hh = 25, so d = 1, h = 1, m = 1, s = 1 and the text
                // "1天1时1分1秒".
                long ss = l / 1000;
                long mm = ss / 60;
                long hh = mm / 60;
                long h = hh % 24;
                long d = hh / 24;
                long s = ss % 60;
                long m = mm % 60;
                tv_price_time.setText("距离报价结束还有" + d + "天" + h + "时" + m + "分" + s + "秒");
            }

            @Override
            public void onFinish() {
                tv_price_time.setText("您的报价已结束");
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
