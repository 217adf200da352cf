/*
 * Shows the details of one purchase request. On creation it inflates the layout, binds the views
 * and shows a loading state; the presenter later pushes a PurchaseDetailM into setCotent.
 * setCotent fills the parameter list, the company block, the description and the image list, and
 * picks the submit button's label. That label then decides what a tap on the button does: end the
 * quotation, warn, or open the quote screen. A countdown shows the remaining quoting time, and the
 * isFinish flag, set on detach, makes results that arrive later be ignored.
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
import com.renleria.foodfluency.presenter.contract.PurchaseDetailContract;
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
 * 采购详情
 */

public class PurcaseDetailView extends RootView implements PurchaseDetailContract.View {

  public PurcaseDetailView(Context context) {
    super(context);
    init();
  }

  public PurcaseDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  @BindView(R.id.lv_params) ExpandListView lv_parmas;
  @BindView(R.id.tv_price_time) TextView tv_price_time;
  @BindView(R.id.tv_classname) TextView tv_classname;
  @BindView(R.id.iv_company) ImageView iv_company;
  @BindView(R.id.tv_company_name) TextView tv_company;
  @BindView(R.id.tv_company_type) TextView tv_company_type;
  @BindView(R.id.tv_jtyq) ExpandableTextView tv_jtyq;
  @BindView(R.id.lv_imgs) ExpandListView lv_imgs;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.bt_submit) Button bt_submit;
  @BindView(R.id.rl_head) RelativeLayout rl_head;
  @BindView(R.id.statelayout) StateLayout stateLayout;
  @BindView(R.id.iv_sdkc) ImageView iv_sdkc;
  @BindView(R.id.iv_youxuan) ImageView iv_youxuan;

  List<Image1Bean> list_img = new ArrayList<>();
  ArrayList<String> list_content = new ArrayList<>();
  ArrayList<String> list_id = new ArrayList<>();
  List<Params> mList;
  ParamsAdapter mAdapter;
  String isMine;
  Activity activity;
  String str_id;

  /**
   * The context must be an Activity, since it is cast here and its intent is read now and on
   * retry. The layout is inflated before ButterKnife.bind so the ids can be found, and binding
   * comes before initView because initView uses stateLayout.
   */
  private void init() {
    mContext = getContext();
    activity = (Activity) mContext;
    inflate(mContext, R.layout.view_purchasedetail, this);
    unbinder = ButterKnife.bind(this);
    type = activity.getIntent().getStringExtra("type");
    initView();
    tv_title.setText("采购详情");
    // isActive returns this flag.
    mActive = true;
  }

  String type;



  private void initView() {
    initStateLayout();
  }

  /**
   * Starts in the loading state. Both the error tap and the empty tap go back to loading and
   * request the content again with the intent's id and type extras, so mPresenter must already be
   * set by setPresenter.
   */
  private void initStateLayout() {
    showProgressView(stateLayout);
    stateLayout.setStateClicListener(new StateClickListener() {
      @Override
      public void errorClick() {
        showProgressView(stateLayout);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", activity.getIntent().getStringExtra("id"));
        params.put("type", activity.getIntent().getStringExtra("type"));
        mPresenter.getContent(params);
      }

      @Override
      public void emptyClick() {
        showProgressView(stateLayout);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", activity.getIntent().getStringExtra("id"));
        params.put("type", activity.getIntent().getStringExtra("type"));
        mPresenter.getContent(params);
      }
    });
  }

  /**
   * Lists the label/value rows built by initParamsList. It reads mList on every call, so mList
   * must be set before the adapter is attached.
   */
  class ParamsAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return mList.size();
    }

    @Override
    public Object getItem(int i) {
      return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      // Rows are recycled: a new row is inflated and its Holder stored as the tag only when no
      // view is passed in; otherwise the tag gives back the two text views.
      Holder holder;
      if (view == null) {
        holder = new Holder();
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_purchase_detail_params, null);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holder.tv_value = (TextView) view.findViewById(R.id.tv_value);
        view.setTag(holder);
      } else {
        holder = (Holder) view.getTag();
      }
      holder.tv_value.setText(mList.get(i).value);
      holder.tv_name.setText(mList.get(i).key);
      return view;
    }

    class Holder {
      public TextView tv_name;
      public TextView tv_value;
    }
  }

  /**
   * Rebuilds mList with one row per field, using "暂无" as the value when a field is empty, and
   * attaches a fresh adapter. The price row is added only when getIsMine equals "1", giving six
   * rows in that case and five otherwise. getIsMine must not be null here.
   */
  private void initParamsList(PurchaseBean bean) {
    mList = new ArrayList<>();
    String name = bean.getCategory();
    if (TextUtil.isEmpty(name)) {
      mList.add(new Params("采购品类", "暂无"));
    } else {
      mList.add(new Params("采购品类", name));
    }
    // Number and unit are joined first, so the fallback is used only when the joined text is
    // empty; for example 100 and "kg" give "100kg".
    name = bean.getPurchaseNum() + bean.getNumUnitName();
    if (TextUtil.isEmpty(name)) {
      mList.add(new Params("采购数量", "暂无"));
    } else {
      mList.add(new Params("采购数量", name));
    }

    name = bean.getPackageFormat();
    if (TextUtil.isEmpty(name)) {
      mList.add(new Params("采购规格", "暂无"));
    } else {
      mList.add(new Params("采购规格", name));
    }

    name = bean.getPlace();
    if (TextUtil.isEmpty(name)) {
      mList.add(new Params("交货地址", "暂无"));
    } else {
      mList.add(new Params("交货地址", name));
    }

    name = bean.getOrigin();
    if (TextUtil.isEmpty(name)) {
      mList.add(new Params("产地要求", "暂无"));
    } else {
      mList.add(new Params("产地要求", name));
    }
    if (bean.getIsMine().equals("1")) {
      name = bean.getPsychologicalPrice();
      if (TextUtil.isEmpty(name)) {
        mList.add(new Params("心理价位", "暂无"));
      } else {
        mList.add(new Params("心理价位", name));
      }
    }

    mAdapter = new ParamsAdapter();
    lv_parmas.setAdapter(mAdapter);
  }

  @Override
  public boolean isActive() {
    return mActive;
  }

  /**
   * One label/value row of the parameter list.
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
   * Shows the images in list_img, each loaded from its local path. A row's ImageView gets its
   * bounds adjusted only once, when the row is first inflated.
   */
  class ImageAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return list_img.size();
    }

    @Override
    public Object getItem(int i) {
      return list_img.get(i);
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      Holder holder;
      if (view == null) {
        holder = new Holder();
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_image, null);
        holder.iv = (ImageView) view.findViewById(R.id.iv_image);
        ImageUtils.adjustBounds(holder.iv, getContext());
        view.setTag(holder);
      } else {
        holder = (Holder) view.getTag();
      }
      ImageLoader.load(list_img.get(i).getLocalPath(), holder.iv);
      return view;
    }

    class Holder {
      ImageView iv;
    }
  }

  @OnClick(R.id.ll_company)
  public void onCompanyClick(View view) {
    JumpUtil.go2CompanyDetailActivity(getContext(), companyId);
  }

  private String companyId;

  /**
   * Does nothing once the view has been detached. A null model shows the empty state; otherwise
   * the content state is shown and every section is filled from the model.
   */
  @Override
  public void setCotent(PurchaseDetailM model) {
    if (isFinish) {
      return;
    }
    if (model == null) {
      showEmptyView(stateLayout);
    } else {
      showContentView(stateLayout);
      tv_classname.setText("采购" + model.getPurchase().getName());
      isMine = model.getPurchase().getIsMine();
      // finishTime is read as the milliseconds left to quote. Empty or 0 means quoting is over, so
      // the button is hidden. Any other value must parse as a long and starts the countdown.
      if (TextUtil.isEmpty(model.getPurchase().getFinishTime()) || Long.parseLong(model.getPurchase().getFinishTime()) == 0) {
        tv_price_time.setText("报价已结束");
        bt_submit.setVisibility(View.GONE);

      } else {
        setTimer(Long.parseLong(model.getPurchase().getFinishTime()));
      }
      ViewUtils.showCompanyLabel(model.getCompany().getLabel(), iv_sdkc, iv_youxuan);
      // The labels set here are exactly what onClickSubmit compares against, so the texts must
      // stay identical in both places. If getIsMine is "1" and time is left, the label is "结 束 报
      // 价". If it is "2", a status of "1" gives "已 报 价" and a status of "0" gives "立 即 报 价".
      if (model.getPurchase().getIsMine().equals("1")
          && !TextUtil.isEmpty(model.getPurchase().getFinishTime())
          && Long.parseLong(model.getPurchase().getFinishTime()) > 0) {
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
      // list_content and list_id are filled in the same order as list_img. The index tapped in the
      // list is therefore the preview's start index, and it matches the ids passed along with the
      // photos.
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
          public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            PhotoPreview.builder().setPhotos(list_content).setYuantuList(list_id).setId(1).setCurrentItem(i).setShowDeleteButton(false).start((Activity) getContext());
          }
        });
      }
      lv_imgs.setAdapter(new ImageAdapter());
      // str_id is the purchase id used by both submit actions.
      str_id = model.getPurchase().getId();
    }
  }

  /**
   * Acts on the button's current label. Any other label, including the layout's own text before
   * content arrives, does nothing. Opening the quote screen also requires DigestUtils.isLoginAuth
   * to return true.
   */
  @OnClick(R.id.bt_submit)
  public void onClickSubmit(View view) {
    if (bt_submit.getText().toString().equals("结 束 报 价")) {
      requestEndPrice(str_id);
    } else if (bt_submit.getText().toString().equals("已 报 价")) {
      ToastUtil.warn(getContext(), "您已经报过价了,不能报价了");
    } else if (bt_submit.getText().toString().equals("立 即 报 价")) {
      if (DigestUtils.isLoginAuth(getContext())) {
        JumpUtil.go2ReleasePriceActivit(getContext(), str_id);
      }
    }
  }

  /**
   * Shows a dialog while the end-quotation request runs. On success it posts a RefreshEvent on the
   * default EventBus and closes the Activity; on failure it shows a warning and only hides the
   * dialog.
   */
  private void requestEndPrice(String id) {
    showDialog();
    NetUtils.getEndPrice(new HttpAsyncTask.PostFormCompleteListener() {
      @Override
      public void onSuccess(String result) {
        hideDiaog();
        EventBus.getDefault().post(new RefreshEvent());
        activity.finish();
      }

      @Override
      public void onError(String err) {
        ToastUtil.warn(getContext(), "结束报价失败");
        hideDiaog();
      }
    }, getContext(), id);
  }

  PurchaseDetailContract.Presenter mPresenter;

  @Override
  public void setPresenter(PurchaseDetailContract.Presenter presenter) {
    mPresenter = StringUtils.checkNotNull(presenter);
  }

  @OnClick(R.id.iv_back)
  public void onClickBack(View view) {
    activity.finish();
  }

  @Override
  public void showError(String msg) {
    showErrorView(stateLayout, msg);
  }

  /**
   * Counts down the remaining quoting time. setTimer replaces it and detaching from the window
   * cancels it.
   */
  private CountDownTimer timer;

  /**
   * @param millss 毫秒
   */
  private void setTimer(long millss) {
    if (timer != null) {
      timer.cancel();
      timer.onFinish();
    }
    // Ticks once per second; millss is the total time left.
    timer = new CountDownTimer(millss, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Splits the remaining time into days, hours, minutes and seconds. For example, 90061000
        // ms gives 90061 s, 1501 min, 25 h and 1 day, and the remainders then give 1天1时1分1秒.
        long temps = millisUntilFinished / 1000;
        long tempm = temps / 60;
        long temph = tempm / 60;
        long day = temph / 24;
        temps = temps % 60;
        tempm = tempm % 60;
        temph = temph % 24;
        tv_price_time.setText("距离报价结束还有" + day + "天" + temph + "时" + tempm + "分" + temps + "秒");
      }

      @Override
      public void onFinish() {
        tv_price_time.setText("报价已结束");
      }
    };
    timer.start();
  }

  /**
   * Marks the view finished so setCotent ignores later results, and stops the timer so it no
   * longer writes to tv_price_time.
   */
  @Override
  protected void onDetachedFromWindow() {
    isFinish = true;
    isShutDown = false;
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    super.onDetachedFromWindow();
  }

  private boolean isFinish = false;

  /**
   * A back-key press is consumed here: pending presenter requests are cancelled and the dialog is
   * hidden, but this method does not finish the Activity. Other keys get the default handling.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean flag = false;
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      mPresenter.cancelAllRequest();
      hideDiaog();
      flag = true;
    } else {
      flag = super.onKeyDown(keyCode, event);
    }
    return flag;
  }
}
