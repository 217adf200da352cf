/*
 * Shows the details of one quote: the quoting company with its logo and labels, the price,
 * quantity, delivery places, product data and a list of attached images. The view starts in the
 * progress state, and the presenter fills it through setContent or showError. Retrying from the
 * error or empty state reloads using the "id" string extra of the hosting Activity's intent. The
 * context must be an Activity, because retry, back and the image preview cast it. setContent
 * records companyId, which the company-name and phone taps then use; the phone tap fetches a
 * number from the server before offering to call it.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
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
import com.renleria.foodfluency.model.bean.viewmodel.PucharsePriceDtailM;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.PurchasePriceDetailContract;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ImageUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.ExpandListView;
import com.renleria.foodfluency.widget.photopicker.PhotoPreview;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;
import com.renleria.foodfluency.widget.timePicket.IOSAlertDialog;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:报价详情
 */

public class PurchasePriceDetailView extends RootView implements PurchasePriceDetailContract.View {
    @BindView(R.id.iv_company)
    ImageView iv_company;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_company_type)
    TextView tv_company_type;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_send_addr)
    TextView tv_send_addr;
    @BindView(R.id.tv_detail_addr)
    TextView tv_detail_addr;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.iv_sdkc)
    ImageView iv_sdkc;
    @BindView(R.id.iv_youxuan)
    ImageView iv_youxuan;

    @BindView(R.id.tv_grow_year)
    TextView tv_grow_year;
    @BindView(R.id.tv_produce_date)
    TextView tv_produce_date;
    @BindView(R.id.tv_wuliu)
    TextView tv_wuliu;
    @BindView(R.id.tv_fapiao)
    TextView tv_fapiao;

    @BindView(R.id.lv_imgs)
    ExpandListView lv_imgs;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    /**
     * Empty until setContent runs; while it is empty, onClickCompany does nothing.
     */
    String companyId;

    PurchasePriceDetailContract.Presenter mPresenter;

    /**
     * list_content (image paths) and list_id (image ids) are filled from list_img in the same
     * order, so one list position identifies the same image in all three.
     */
    ArrayList<String> list_content = new ArrayList<>();
    ArrayList<String> list_id = new ArrayList<>();
    List<Image1Bean> list_img = new ArrayList<>();

    public PurchasePriceDetailView(Context context) {
        super(context);
        init();
    }

    public PurchasePriceDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The layout is inflated before ButterKnife.bind, and initView runs after binding because it
     * uses tv_title and stateLayout.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_purchase_price_detail, this);
        unbinder = ButterKnife.bind(this);
        initView();

        mActive = true;
    }


    private void initView() {
        tv_title.setText("报价详情");
        initStateLayout();
    }

    private void initStateLayout() {
        // The progress state stays until setContent or showError replaces it.
        showProgressView(stateLayout);
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                // The quote id is read from the hosting Activity's intent, so retry works only
                // when mContext is an Activity started with an "id" extra.
                String id = ((Activity) mContext).getIntent().getStringExtra("id");
                mPresenter.getContent(id);
            }

            @Override
            public void emptyClick() {
                showProgressView(stateLayout);
                String id = ((Activity) mContext).getIntent().getStringExtra("id");
                mPresenter.getContent(id);
            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }


    @OnClick(R.id.tv_company)
    public void onClickCompany(View view) {
        if (!TextUtil.isEmpty(companyId)) {
            JumpUtil.go2CompanyDetailActivity(getContext(), companyId);
        }
    }

    /**
     * If SPUtils.getFirendPhone returns 1, only a warning toast with R.string.friendphone is
     * shown. Otherwise a dialog is shown while NetUtils.callPhone makes a request with the given
     * id and "2".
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
                    // The response is parsed as a JSON string to get the phone number. The
                    // confirmation dialog's positive button passes it to the call screen; the
                    // negative button's listener does nothing itself.
                    final String phone = GsonUtil.CommonJson(res, String.class);
                    new IOSAlertDialog(getContext()).builder()
                            .setCancelable(true)
                            .setTitle("温馨提示")
                            .setView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_phone, null))
                            .setPositiveButton("确定", new View.OnClickListener() {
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
                    // On failure, the message is toasted and the loading dialog is closed.
                    ToastUtil.warn(getContext(), msg);
                    DialogUtils.canceDialog();
                }
            }, getContext(), id, "2");
        }
    }

    @OnClick(R.id.tv_phone)
    public void onClickPhone(View view) {
        // Uses companyId as recorded by setContent.
        callPhone(companyId);
    }

    @Override
    public void setContent(PucharsePriceDtailM model) {
        hideDiaog();
        // A null model shows the empty state; the other branch relies on the model's company and
        // quote objects being present.
        if (null == model) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);

            ImageLoader.load(model.getCompany().getLogo(), iv_company);
            tv_company.setText(model.getCompany().getName());
            tv_company_type.setText(model.getCompany().getType());
            companyId = model.getCompany().getId();

            // Price, unit name and offer way are joined without spaces: price "12", unit "/kg" and
            // offer way "X" give "12/kg(X)".
            tv_price.setText(model.getQuote().getPrice() + model.getQuote().getPriceUnitName()
                    + "(" + model.getQuote().getOfferWayName() + ")");
            tv_count.setText(model.getQuote().getProvisionCount());
            tv_send_addr.setText(model.getQuote().getDeliveryPlace());
            // Detail place, class name and grow year each fall back to "暂无信息" when empty; count,
            // delivery place, logistics and invoice are shown as they come.
            if (TextUtil.isEmpty(model.getQuote().getDetailPlace())) {
                tv_detail_addr.setText("暂无信息");
            } else {
                tv_detail_addr.setText(model.getQuote().getDetailPlace());
            }
            String className = model.getQuote().getClassName();
            if (TextUtil.isEmpty(className)){
                tv_class.setText("暂无信息");
            }else {
                tv_class.setText(model.getQuote().getClassName());
            }
            String growYear = model.getQuote().getGrowYear();
            if (TextUtil.isEmpty(growYear)){
                tv_grow_year.setText("暂无信息");
            }else {
                tv_grow_year.setText(model.getQuote().getGrowYear());
            }

            // A non-empty produce time is formatted through DateUtils.getDateStrByLong; an empty
            // one shows the placeholder.
            if (!TextUtil.isEmpty(model.getQuote().getProduceTime())) {
                tv_produce_date.setText(DateUtils.getDateStrByLong((model.getQuote().getProduceTime())));
            } else {
                tv_produce_date.setText("暂无信息");
            }

            tv_wuliu.setText(model.getQuote().getLogistics());
            tv_fapiao.setText(model.getQuote().getInvoice());
            // The company label and the two badge image views are handed to
            // ViewUtils.showCompanyLabel together.
            ViewUtils.showCompanyLabel(model.getCompany().getLabel(), iv_sdkc, iv_youxuan);

            // Images are handled only when the model has some. They are appended to list_img and
            // mirrored into list_content and list_id in the same order, and then the adapter and
            // tap handler are set.
            if (null != model.getImages() && model.getImages().size() > 0) {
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
                        // The preview gets all paths and ids, opens at the tapped position and
                        // hides its delete button.
                        PhotoPreview.builder().setPhotos(list_content)
                                .setYuantuList(list_id)
                                .setId(1)
                                .setCurrentItem(position)
                                .setShowDeleteButton(false)
                                .start((Activity) getContext());
                    }
                });
            }
        }
    }

    /**
     * Back closes the hosting Activity.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        ((Activity) mContext).finish();
    }

    @Override
    public void setPresenter(PurchasePriceDetailContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        // The loading dialog is hidden first, then msg is shown in the state layout's error view.
        hideDiaog();
        showErrorView(stateLayout,msg);
    }


    /**
     * Reads list_img directly, so its count and items follow that list.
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
            Holder holder = null;
            // A new row inflates item_image, sizes its image once with ImageUtils.adjustBounds and
            // stores the holder as the tag. A recycled row reuses its holder, so only the image is
            // reloaded.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_image, null);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv_image);
                ImageUtils.adjustBounds(holder.iv, getContext());
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }


            // Each row loads the local path of the image at its position, the same path
            // list_content holds for the preview.
            ImageLoader.load(list_img.get(position).getLocalPath(), holder.iv);

            return convertView;
        }

        class Holder {
            ImageView iv;
        }
    }
}
