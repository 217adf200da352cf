/*
 * Holds the form for an offer's price and stock details, filled from and written back to the map
 * in the hosting Activity's "params" intent extra. The presenter delivers option lists through
 * setPriceWay, setCountUnit and setPriceUnit, and each fills labels from the shared hashMap. The
 * user picks a quote method, supply count and unit, valid days, and either negotiable pricing or
 * up to three tiered price rows. On submit the same map is updated and reposted over EventBus as a
 * ProvideParams with requestId 1, and the Activity finishes.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.SerializableHashMap;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.bean.params.PriceStrategy;
import com.renleria.foodfluency.model.bean.params.ProvideParams;
import com.renleria.foodfluency.presenter.contract.PriceStorageContract;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.PickerSelect;
import com.renleria.foodfluency.widget.timePicket.TimePickerShow;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter is attached through setPresenter and answers with the three list callbacks.
 * setPrice needs list_price_unit before it can turn a stored unit id into a unit name, so it runs
 * only from setPriceUnit.
 */
public class PriceStorageView extends RootView implements PriceStorageContract.View {
    @BindView(R.id.et_count)
    EditText et_count;
    @BindView(R.id.tv_bjway)
    TextView tv_bjWay;
    @BindView(R.id.tv_valid_time)
    TextView tv_valid_time;
    @BindView(R.id.rl_head1)
    RelativeLayout rl_head1;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_count_unit)
    TextView tv_count_unit;

    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;

    @BindView(R.id.ll_unit11)
    LinearLayout ll_unit11;
    @BindView(R.id.ll_unit21)
    LinearLayout ll_unit21;
    @BindView(R.id.ll_unit31)
    LinearLayout ll_unit31;

    @BindView(R.id.tv_yj)
    TextView tv_yj;
    @BindView(R.id.tv_fyj)
    TextView tv_fyj;
    @BindView(R.id.tv_unit11)
    TextView tv_unit11;
    @BindView(R.id.tv_unit12)
    TextView tv_unit12;

    @BindView(R.id.tv_unit21)
    TextView tv_unit21;
    @BindView(R.id.tv_unit22)
    TextView tv_unit22;

    @BindView(R.id.tv_unit31)
    TextView tv_unit31;
    @BindView(R.id.tv_unit32)
    TextView tv_unit32;
    @BindView(R.id.ll_fyj)
    LinearLayout ll_fyj;

    @BindView(R.id.tv_num11)
    EditText et_num11;
    @BindView(R.id.tv_num12)
    EditText et_num12;
    @BindView(R.id.tv_num21)
    EditText et_num21;
    @BindView(R.id.tv_num22)
    EditText et_num22;
    @BindView(R.id.tv_num31)
    EditText et_num31;
    @BindView(R.id.tv_num32)
    EditText et_num32;

    /**
     * Built again on each open of the supply-unit picker and kept in this field. The other pickers
     * use locals, except priceWayDialog.
     */
    PickerSelect dialog_count;
    PickerSelect dialog_time;
    /**
     * The seven valid-time options, built again on each click.
     */
    List<String> list_time;

    Activity activity;

    /**
     * Filled by setCountUnit(List). Supplies names for both count-unit pickers, the default MOQ
     * unit label, and the name-to-id lookups at submit.
     */
    List<Unit1B> list_count_unit = new ArrayList<>(); // 可供数量-单位

    HashMap<String, Object> params;
    String mUnit1;
    String mUnit;
    /**
     * Shared state for the whole screen. The set* methods read it, the pickers and submit write
     * into it, and submit posts it back inside a new ProvideParams.
     */
    HashMap<String, Object> hashMap;
    String provisionCount;
    /**
     * Valid days taken from the map, with the stored "-1" turned into "0". The picker and submit
     * work from the tv_valid_time label, not this field.
     */
    String validTime;
    String provisionCountUnitId;

    /**
     * Filled by setPriceUnit. setPrice searches it by id, and isFyjComplete searches it by unit
     * name.
     */
    private List<Unit1B> list_price_unit = new ArrayList<>(); // 可供阶梯报价-单位
    /**
     * Tier rows sent on submit. Negotiable pricing is one entry with price "-1". Otherwise the
     * list is cleared and rebuilt from the visible rows by isFyjComplete.
     */
    List<PriceStrategy> priceStrategy = new ArrayList<>();

    PickerSelect priceWayDialog;

    public PriceStorageView(Context context) {
        super(context);
        init();
    }

    public PriceStorageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    PriceStorageContract.Presenter mPresenter;

    TimePickerShow timePickerShow;

    /**
     * The order matters here. Inflating must come before ButterKnife.bind, and binding before
     * initView, because initView attaches listeners to the bound EditTexts. The context must be an
     * Activity whose intent carries the "params" extra. showDialog opens a dialog that each
     * presenter callback closes with hideDiaog.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_price_storage, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
        activity = (Activity) getContext();
        ProvideParams params = (ProvideParams) activity.getIntent().getSerializableExtra("params");
        // A null map is swapped for an empty one, so every later get and put has a map to work on.
        hashMap = params.params.getMap();

        if (hashMap == null) {
            hashMap = new HashMap<>();
        }

        tv_title.setText("价格存储");

        timePickerShow = new TimePickerShow(getContext());

        setPirceWay();
        showDialog();
        setValidTIme();
    }

    /**
     * The check is on "offerWayId" but the read is on "offerWayName", so both keys are expected
     * together, as the quote-method picker writes them.
     */
    private void setPirceWay() {
        if (hashMap != null) {
            if (hashMap.get("offerWayId") != null) {
                String name = hashMap.get("offerWayName").toString();
                tv_bjWay.setText(name);
            }
        }
    }

    /**
     * Runs from setCountUnit(List) after the count units arrive. It fills the supply count with
     * any stored value.
     */
    private void setEditCount() {
        if (hashMap != null) {
            if (hashMap.get("provisionCount") != null) {
                et_count.setText(hashMap.get("provisionCount").toString());
            }
        }
    }

    /**
     * Turns the stored day count into the label and into validTime. For example "3" gives "3天" and
     * "3", "-1" gives "0天" and "0", and a missing key gives empty text for both.
     */
    private void setValidTIme() {
        if (hashMap != null) {
            String valtime;
            if (hashMap.get("validTime") == null) {
                valtime = "";
                validTime = "";
            } else {

                if ("-1".equals(hashMap.get("validTime").toString())) {
                    valtime = "0天";
                    validTime = "0";
                } else {
                    valtime = hashMap.get("validTime").toString() + "天";
                    validTime = hashMap.get("validTime").toString();
                }


            }
            tv_valid_time.setText(valtime);
            tv_valid_time.setTextColor(getResources().getColor(R.color.textcolor35));
        }

    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        activity.finish();
    }

    /**
     * Rebuilds the price section from the stored strategy list. Runs from setPriceUnit after
     * initFyjView and setFyjUnit, so rows and unit labels already hold defaults. The price unit
     * comes from the first entry's priceUnitId. The MOQ unit name also comes from the first entry
     * and is used for every row. A list with more than three entries matches no branch and leaves
     * the defaults in place.
     */
    private void setPrice() {
        if (hashMap != null) {
            if (hashMap.get("priceStrategy") != null) {
                // Unchecked cast. The map value must be a List<PriceStrategy>, which is what
                // onClickSubmit stores.
                this.priceStrategy = (List<PriceStrategy>) hashMap.get("priceStrategy");
                if (priceStrategy != null && priceStrategy.size() != 0) {

                    Log.d("priceStrategy", "moqUnitNmae:" + priceStrategy.get(0).getMoqUnitName());

                    // A single entry priced "-1" is the negotiable marker that onYiJiaClick
                    // creates. It hides the tier panel and highlights the negotiable tab.
                    if (priceStrategy.size() == 1 && priceStrategy.get(0).getPrice().equals("-1")) {
                        ll_fyj.setVisibility(View.GONE);
                        tv_yj.setBackgroundResource(R.drawable.select_text_bg);
                        tv_fyj.setBackgroundResource(R.drawable.unselect_text_bg);
                        tv_yj.setTextColor(getContext().getResources().getColor(R.color.textcolor35));
                        tv_fyj.setTextColor(getContext().getResources().getColor(R.color.text_unselect_color));
                    } else {
                        // With one tier, only row 1 is shown. All three rows get the unit labels,
                        // so rows revealed later with addPrice start with the same units.
                        if (priceStrategy.size() == 1) {
                            ll_fyj.setVisibility(View.VISIBLE);
                            ll_1.setVisibility(View.VISIBLE);
                            ll_2.setVisibility(View.GONE);
                            ll_3.setVisibility(View.GONE);
                            String unit = null;
                            int index = -1;
                            // Linear search for the first price unit whose id equals the stored
                            // priceUnitId. index stays -1 if no id matches.
                            for (int i = 0; i < list_price_unit.size(); i++) {
                                if (list_price_unit.get(i).getId().equals(priceStrategy.get(0).getPriceUnitId())) {
                                    index = i;
                                    break;
                                }
                            }

                            et_num11.setText(priceStrategy.get(0).getPrice());
                            et_num12.setText(priceStrategy.get(0).getMoq());
                            unit = list_price_unit.get(index).getUnitName();
                            tv_unit11.setText(unit);
                            tv_unit12.setText(priceStrategy.get(0).getMoqUnitName());
                            tv_unit21.setText(unit);
                            tv_unit22.setText(priceStrategy.get(0).getMoqUnitName());

                            tv_unit31.setText(unit);
                            tv_unit32.setText(priceStrategy.get(0).getMoqUnitName());


                        } else if (priceStrategy.size() == 2) {
                            ll_fyj.setVisibility(View.VISIBLE);
                            ll_1.setVisibility(View.VISIBLE);
                            ll_2.setVisibility(View.VISIBLE);
                            ll_3.setVisibility(View.GONE);
                            int index = -1;
                            for (int i = 0; i < list_price_unit.size(); i++) {
                                if (list_price_unit.get(i).getId().equals(priceStrategy.get(0).getPriceUnitId())) {
                                    index = i;
                                    break;
                                }
                            }
                            et_num11.setText(priceStrategy.get(0).getPrice());
                            et_num12.setText(priceStrategy.get(0).getMoq());
                            et_num21.setText(priceStrategy.get(1).getPrice());
                            et_num22.setText(priceStrategy.get(1).getMoq());

                            String unit = list_price_unit.get(index).getUnitName();
                            tv_unit11.setText(unit);
                            tv_unit12.setText(priceStrategy.get(0).getMoqUnitName());
                            tv_unit21.setText(unit);
                            tv_unit22.setText(priceStrategy.get(0).getMoqUnitName());


                        } else if (priceStrategy.size() == 3) {
                            ll_fyj.setVisibility(View.VISIBLE);
                            ll_1.setVisibility(View.VISIBLE);
                            ll_2.setVisibility(View.VISIBLE);
                            ll_3.setVisibility(View.VISIBLE);

                            int index = -1;
                            for (int i = 0; i < list_price_unit.size(); i++) {
                                if (list_price_unit.get(i).getId().equals(priceStrategy.get(0).getPriceUnitId())) {
                                    index = i;
                                    break;
                                }
                            }

                            et_num11.setText(priceStrategy.get(0).getPrice());
                            et_num12.setText(priceStrategy.get(0).getMoq());
                            et_num21.setText(priceStrategy.get(1).getPrice());
                            et_num22.setText(priceStrategy.get(1).getMoq());
                            et_num31.setText(priceStrategy.get(2).getPrice());
                            et_num32.setText(priceStrategy.get(2).getMoq());

                            String unit = list_price_unit.get(index).getUnitName();
                            tv_unit11.setText(unit);
                            tv_unit12.setText(priceStrategy.get(0).getMoqUnitName());
                            tv_unit21.setText(unit);
                            tv_unit22.setText(priceStrategy.get(0).getMoqUnitName());
                            tv_unit31.setText(unit);
                            tv_unit32.setText(priceStrategy.get(0).getMoqUnitName());
                        }
                    }
                }
            }

        }

    }

    /**
     * Replaces the first-unit default set in setCountUnit(List) with the stored unit name. As with
     * the quote method, the id key decides and the name key is read.
     */
    private void setCountUnit() {
        if (hashMap != null) {
            if (hashMap.get("provisionCountUnitId") != null) {
                String name = hashMap.get("provisionCountUnitName").toString();
                tv_count_unit.setText(name);
            }
        }
    }

    /**
     * When a price field loses focus, its text is normalised with StringUtils.processNumStr. Only
     * the three price columns get this. The MOQ fields keep their raw input, and empty text is
     * skipped.
     */
    private void initView() {
        et_num11.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et_num11.getText() != null) {
                        if (!TextUtils.isEmpty(et_num11.getText().toString())) {
                            et_num11.setText(StringUtils.processNumStr(et_num11.getText().toString()));
                        }
                    }
                }
            }
        });

        et_num21.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et_num21.getText() != null) {
                        if (!TextUtils.isEmpty(et_num21.getText().toString())) {
                            et_num21.setText(StringUtils.processNumStr(et_num21.getText().toString()));
                        }
                    }
                }
            }
        });

        et_num31.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et_num31.getText() != null) {
                        if (!TextUtils.isEmpty(et_num31.getText().toString())) {
                            et_num31.setText(StringUtils.processNumStr(et_num31.getText().toString()));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setPresenter(PriceStorageContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    /**
     * Offers "1天" to "7天" with the first preselected. A choice only changes the label;
     * onClickSubmit later strips "天" to get the number, so "5天" is stored as "5".
     */
    @OnClick(R.id.ll_validTime)
    public void onClickValidTime(View view) {
        list_time = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list_time.add(i + 1 + "天");
        }

        dialog_time = new PickerSelect(getContext(), list_time, "请选择时间");
        dialog_time.setSelected(list_time.get(0));
        dialog_time.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String value) {
                tv_valid_time.setText(value);
            }
        });
        dialog_time.show();
    }

    @OnClick(R.id.ll_count_unit)
    public void onClickCountUnit() {
        showCountUnitDialog();
    }

    /**
     * Checks run in order: quote method, then supply count, then tier rows when the tier panel is
     * visible. The first failure shows a warning and nothing is written. On success the shared map
     * is updated, posted, and the Activity finishes.
     */
    @OnClick(R.id.tv_submit)
    public void onClickSubmit(View view) {
        if (TextUtil.isEmpty(tv_bjWay.getText().toString())) {
            ToastUtil.warn(getContext(), "请填写报价方式");
        } else if (TextUtil.isEmpty(et_count.getText().toString())) {
            ToastUtil.warn(getContext(), "请填写可供数量");
        } else if (ll_fyj.getVisibility() == View.VISIBLE && !isFyjComplete()) {
            ToastUtil.warn(getContext(), "非议价信息请填写完整");
        } else {
            if (params == null) {
                params = new HashMap<>();
            }
            hashMap.put("provisionCount", et_count.getText().toString());
            hashMap.put("provisionCountUnitName", tv_count_unit.getText().toString());
            // The unit id is looked up from the label at submit time. It is null when the label is
            // not a name in list_count_unit.
            hashMap.put("provisionCountUnitId", getCountUnitId());
            if (!TextUtil.isEmpty(tv_valid_time.getText().toString())) {
                // A "0天" label is not written back, so the map keeps its earlier value. A stored
                // "-1" shows as "0天" and stays "-1".
                if(!"0天".equals(tv_valid_time.getText().toString())){
                    String validDays = tv_valid_time.getText().toString().replace("天","");
                    hashMap.put("validTime", validDays);
                }
            }
            hashMap.put("priceStrategy", priceStrategy);

            // A new wrapper carries the same map. requestId 1 tells the subscriber which screen
            // the result came from.
            ProvideParams priceStorageParams = new ProvideParams();
            priceStorageParams.params = new SerializableHashMap();
            priceStorageParams.params.setMap(hashMap);
            priceStorageParams.requestId = 1;
            EventBus.getDefault().post(priceStorageParams);
            ToastUtil.warn(getContext(), "填好了");
            Activity activity = (Activity) getContext();
            activity.finish();
        }
    }

    /**
     * Clears priceStrategy, then checks visible rows in the order 1, 2, 3. Each needs a price, an
     * MOQ and an MOQ unit label. It returns false at the first gap, so the list may be left partly
     * built. Hidden rows are skipped, so with row 1 deleted and row 2 filled, the result has one
     * entry.
     */
    private boolean isFyjComplete() {
        priceStrategy.clear();
        // The tier panel is shown with every row deleted, so there is nothing to send.
        if (ll_1.getVisibility() == View.GONE && ll_2.getVisibility() == View.GONE
                && ll_3.getVisibility() == View.GONE && ll_fyj.getVisibility() == View.VISIBLE) {
            return false;
        } else {
            if (ll_1.getVisibility() == View.VISIBLE) {
                if (TextUtil.isEmpty(et_num11.getText().toString())
                        || TextUtil.isEmpty(et_num12.getText().toString())) {
                    return false;
                }
                PriceStrategy price = new PriceStrategy();
                price.setPrice(et_num11.getText().toString());
                price.setMoq(et_num12.getText().toString());

                if (TextUtil.isEmpty(tv_unit12.getText().toString())) {
                    return false;
                } else {
                    price.setMoqUnitName(tv_unit12.getText().toString());
                    int index = -1;
                    for (int i = 0; i < list_price_unit.size(); i++) {
                        if (list_price_unit.get(i).getUnitName().equals(tv_unit11.getText().toString())) {
                            index = i;
                            break;
                        }
                    }
                    // The MOQ unit id comes from the label through DigestUtils.getUnit1BId over
                    // the count units. The price unit id comes from the name search above, and is
                    // null when no name matches.
                    price.setMoqUnitId(DigestUtils.getUnit1BId(tv_unit12.getText().toString(), list_count_unit));
                    price.setPriceUnitId(index == -1 ? null : list_price_unit.get(index).getId());
                    priceStrategy.add(price);
                }

            }
            if (ll_2.getVisibility() == View.VISIBLE) {
                if (TextUtil.isEmpty(et_num21.getText().toString())
                        || TextUtil.isEmpty(et_num22.getText().toString())) {
                    return false;
                }
                PriceStrategy price = new PriceStrategy();
                price.setPrice(et_num21.getText().toString());
                price.setMoq(et_num22.getText().toString());

                if (TextUtil.isEmpty(tv_unit22.getText().toString())) {
                    return false;
                } else {
                    // setFyjUnit keeps tv_unit12, tv_unit22 and tv_unit32 the same, so row 1's MOQ
                    // label and its id serve for this row too.
                    price.setMoqUnitName(tv_unit12.getText().toString());
                    int index = -1;
                    for (int i = 0; i < list_price_unit.size(); i++) {
                        if (list_price_unit.get(i).getUnitName().equals(tv_unit21.getText().toString())) {
                            index = i;
                            break;
                        }
                    }
                    price.setMoqUnitId(DigestUtils.getUnit1BId(tv_unit12.getText().toString(), list_count_unit));
                    price.setPriceUnitId(index == -1 ? null : list_price_unit.get(index).getId());
                    priceStrategy.add(price);
                }

            }
            if (ll_3.getVisibility() == View.VISIBLE) {
                if (TextUtil.isEmpty(et_num31.getText().toString())
                        || TextUtil.isEmpty(et_num32.getText().toString())) {
                    return false;
                }
                PriceStrategy price = new PriceStrategy();
                price.setPrice(et_num31.getText().toString());
                price.setMoq(et_num32.getText().toString());

                if (TextUtil.isEmpty(tv_unit32.getText().toString())) {
                    return false;
                } else {
                    // As in row 2, the MOQ name and id come from row 1's label. The price unit is
                    // matched against tv_unit11, which setFyjUnit keeps equal to tv_unit31.
                    price.setMoqUnitName(tv_unit12.getText().toString());
                    int index = -1;
                    for (int i = 0; i < list_price_unit.size(); i++) {
                        if (list_price_unit.get(i).getUnitName().equals(tv_unit11.getText().toString())) {
                            index = i;
                            break;
                        }
                    }
                    price.setMoqUnitId(DigestUtils.getUnit1BId(tv_unit12.getText().toString(), list_count_unit));
                    price.setPriceUnitId(index == -1 ? null : list_price_unit.get(index).getId());
                    priceStrategy.add(price);
                }
            }
            return true;
        }
    }

    /**
     * Resets the tiers to a single visible row, used before loading stored prices and when
     * switching to negotiable.
     */
    private void initFyjView() {
        ll_1.setVisibility(View.VISIBLE);
        ll_2.setVisibility(View.GONE);
        ll_3.setVisibility(View.GONE);
    }

    /**
     * Keeps the three price-unit labels equal, and the three MOQ-unit labels equal. An empty label
     * takes the first entry of its list, so that list must not be empty then. Both unit pickers
     * call this after a choice, so a change to row 1 spreads to rows 2 and 3.
     */
    private void setFyjUnit() {
        String unit = null;
        if (TextUtil.isEmpty(tv_unit11.getText().toString())) {
            unit = list_price_unit.get(0).getUnitName();
        } else {
            unit = tv_unit11.getText().toString();
        }
        tv_unit11.setText(unit);
        tv_unit21.setText(unit);
        tv_unit31.setText(unit);

        if (TextUtil.isEmpty(tv_unit12.getText().toString())) {
            unit = list_count_unit.get(0).getUnitName();
        } else {
            unit = tv_unit12.getText().toString();
        }
        tv_unit12.setText(unit);
        tv_unit22.setText(unit);
        tv_unit32.setText(unit);
    }

    /**
     * Negotiable mode. The tier list becomes a single entry priced "-1", which is the same marker
     * setPrice recognises. The rows are reset and the tier panel is hidden, so submit skips
     * isFyjComplete.
     */
    @OnClick(R.id.tv_yj)
    public void onYiJiaClick(View view) {
        priceStrategy.clear();
        PriceStrategy price = new PriceStrategy();
        price.setPrice("-1");
        priceStrategy.add(price);
        initFyjView();
        ll_fyj.setVisibility(View.GONE);
        tv_yj.setBackgroundResource(R.drawable.select_text_bg);
        tv_fyj.setBackgroundResource(R.drawable.unselect_text_bg);
        tv_yj.setTextColor(getContext().getResources().getColor(R.color.textcolor35));
        tv_fyj.setTextColor(getContext().getResources().getColor(R.color.text_unselect_color));

    }

    @OnClick(R.id.ll_unit11)
    public void onClickUnit11(View view) {
        showPriceUnitDialog();
    }

    @OnClick(R.id.ll_unit12)
    public void onClickCountUnit(View view) {
        showCountUnitDialog1();
    }

    /**
     * Tier mode. The list is emptied here and rebuilt from the visible rows at submit. Row
     * contents and visibility are kept.
     */
    @OnClick(R.id.tv_fyj)
    public void onFeiYiJiaClick(View view) {
        priceStrategy.clear();
        ll_fyj.setVisibility(View.VISIBLE);
        tv_fyj.setBackgroundResource(R.drawable.select_text_bg);
        tv_yj.setBackgroundResource(R.drawable.unselect_text_bg);
        tv_fyj.setTextColor(getContext().getResources().getColor(R.color.textcolor35));
        tv_yj.setTextColor(getContext().getResources().getColor(R.color.text_unselect_color));
    }

    /**
     * Reveals the first hidden row in the order 1, 2, 3. A deleted row 1 therefore comes back
     * before row 3 is added. With all three shown, a limit toast appears instead.
     */
    @OnClick(R.id.add_price)
    public void addPrice(View view) {
        if (ll_1.getVisibility() == View.GONE) {
            ll_1.setVisibility(View.VISIBLE);
        } else if (ll_2.getVisibility() == View.GONE) {
            ll_2.setVisibility(View.VISIBLE);
        } else if (ll_3.getVisibility() == View.GONE) {
            ll_3.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.info(getContext(), "阶梯价数量达到限制");
        }

    }

    @OnClick(R.id.iv_del)
    public void delHeadContent(View v) {
        rl_head1.setVisibility(View.GONE);
    }


    @Override
    public void showError(String msg) {
        ToastUtil.warn(getContext(), msg);
        hideDiaog();
    }

    /**
     * The quote methods are fetched once. The first click shows a dialog and asks the presenter,
     * whose setPriceWay reply opens the picker. Later clicks use the cached list.
     */
    @OnClick(R.id.ll_bjway)
    public void onClickBjWay(View view) {

        if(priceWay.size() == 0) {
            showDialog();
            mPresenter.getPriceWay();
        }else {
            showPriceWayDialog();
        }

    }

    private List<UnitB> priceWay = new ArrayList<>();

    /**
     * Replaces the cached quote methods, then opens the picker straight away, since this reply
     * comes only after a click.
     */
    @Override
    public void setPriceWay(List<UnitB> list) {
        hideDiaog();
        priceWay.clear();
        priceWay.addAll(list);

        showPriceWayDialog();
    }

    /**
     * The list must not be empty, because its first name is read directly. The first name becomes
     * the default for both the supply unit and the MOQ unit. setEditCount and setCountUnit then
     * fill in stored values over the defaults.
     */
    @Override
    public void setCountUnit(List<Unit1B> list) {
        hideDiaog();
        list_count_unit.clear();
        list_count_unit.addAll(list);

        tv_count_unit.setText(list.get(0).getUnitName());

        setEditCount();
        setCountUnit();
        tv_unit12.setText(list.get(0).getUnitName());
    }

    /**
     * The units are stored before setPrice runs, because setPrice searches them by id. The row
     * reset, then the default unit labels, then the stored strategy are applied in that order, so
     * stored values win over defaults.
     */
    @Override
    public void setPriceUnit(List<Unit1B> list) {
        list_price_unit.clear();
        list_price_unit.addAll(list);
        hideDiaog();

        if (mActive) {
            initFyjView();
            setFyjUnit();
            setPrice();
        }
    }

    /**
     * Finds the index of the label text among the method names and returns the id at that index.
     * When names repeat, the first match wins.
     */
    private String getPriceWayId() {
        List<String> list = new ArrayList<>();
        String id;
        for (int i = 0; i < priceWay.size(); i++) {
            list.add(priceWay.get(i).getName());
        }
        int selected = list.indexOf(tv_bjWay.getText().toString());
        id = priceWay.get(selected).getId();
        return id;
    }

    /**
     * When names repeat, indexOf gives the first match.
     */
    private String getCountUnitId() {
        List<String> list = new ArrayList<>();
        String id;
        for (int i = 0; i < list_count_unit.size(); i++) {
            list.add(list_count_unit.get(i).getUnitName());
        }
        // The same name-to-index lookup runs against list_count_unit. A name in tv_count_unit that
        // is not in that list yields null.
        int selected = list.indexOf(tv_count_unit.getText().toString());
        if (selected < 0) {
            return null;
        }
        id = list_count_unit.get(selected).getId();
        return id;
    }

    /**
     * Picker for the price unit. It preselects the current row 1 label, or the first unit when the
     * label is empty. After a choice, setFyjUnit copies it to rows 2 and 3.
     */
    private void showPriceUnitDialog() {

        List<String> list = new ArrayList<>();
        for (int i = 0; i < list_price_unit.size(); i++) {
            list.add(list_price_unit.get(i).getUnitName());
        }

        PickerSelect dialog_count = new PickerSelect(getContext(), list, "请选择单位");
        if (TextUtil.isEmpty(tv_unit11.getText().toString())) {
            dialog_count.setSelected(list.get(0));
        } else {
            dialog_count.setSelected(tv_unit11.getText().toString());
        }

        dialog_count.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String value) {
                tv_unit11.setText(value);
                setFyjUnit();
            }
        });

        dialog_count.show();
    }

    /**
     * Picker for the supply count unit. Only this picker guards against an empty list. The chosen
     * name goes into the map at once, and its id is worked out from the label at submit.
     */
    private void showCountUnitDialog() {

        List<String> list = new ArrayList<>();
        for (int i = 0; i < list_count_unit.size(); i++) {
            list.add(list_count_unit.get(i).getUnitName());
        }

        dialog_count = new PickerSelect(getContext(), list, "请选择单位");
        if (TextUtil.isEmpty(tv_count_unit.getText().toString())) {
            if (!list.isEmpty()) {
                dialog_count.setSelected(list.get(0));
            }
        } else {
            dialog_count.setSelected(tv_count_unit.getText().toString());
        }

        dialog_count.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String value) {
                tv_count_unit.setText(value);
                hashMap.put("provisionCountUnitName", value);
            }
        });

        dialog_count.show();
    }

    /**
     * Picker for the tier MOQ unit. It works like the price-unit picker but reads list_count_unit
     * and writes tv_unit12 before the sync.
     */
    private void showCountUnitDialog1() {

        List<String> list = new ArrayList<>();
        for (int i = 0; i < list_count_unit.size(); i++) {
            list.add(list_count_unit.get(i).getUnitName());
        }

        PickerSelect dialog_count = new PickerSelect(getContext(), list, "请选择单位");
        if (TextUtil.isEmpty(tv_unit12.getText().toString())) {
            dialog_count.setSelected(list.get(0));
        } else {
            dialog_count.setSelected(tv_unit12.getText().toString());
        }

        dialog_count.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String value) {
                tv_unit12.setText(value);
                setFyjUnit();
            }
        });

        dialog_count.show();
    }

    /**
     * Picker for the quote method, built from the cached names. It preselects the current label,
     * or the first name when the label is empty.
     */
    private void showPriceWayDialog() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < priceWay.size(); i++) {
            list.add(priceWay.get(i).getName());
        }

        priceWayDialog = new PickerSelect(getContext(), list, "请选择报价方式");

        if (TextUtil.isEmpty(tv_bjWay.getText().toString())) {
            priceWayDialog.setSelected(list.get(0));
        } else {
            priceWayDialog.setSelected(tv_bjWay.getText().toString());
        }

        priceWayDialog.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String value) {
                // The label must be set before getPriceWayId runs, because that method looks up
                // the id from this text.
                tv_bjWay.setText(value);
                hashMap.put("offerWayName", value);
                hashMap.put("offerWayId", getPriceWayId());
            }
        });

        priceWayDialog.show();
    }


    @Override
    protected void onDetachedFromWindow() {
        isShutDown = false;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Hiding a row leaves its text in place. Hidden rows are left out when isFyjComplete rebuilds
     * the list, and addPrice can show them again.
     */
    @OnClick(R.id.ll_del_yj1)
    public void onClickDelYJ1() {
        ll_1.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_del_yj2)
    public void onClickDelYJ2() {
        ll_2.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_del_yj3)
    public void onClickDelYJ3() {
        ll_3.setVisibility(View.GONE);
    }
}
