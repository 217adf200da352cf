/*
 * Shows a form of extra product attributes (origin, grow year, produce date, package format and
 * unit, brand, broken rate, water content), fills it from the "params" extra of the hosting
 * Activity's intent, and posts the edited values back over EventBus before closing that Activity.
 * On construction, init inflates and binds the layout, registers with EventBus and copies each
 * known key of contentParams into its widget. Pickers, the city select screen and typed fields
 * change the widgets or the brandId and orginCode fields. onClickSubmit then copies the non-empty
 * values into the same contentParams map. Package units and brands arrive through the presenter
 * callbacks setPackageUnit and setPinPai, and displayed names are mapped to ids by their position
 * in those lists.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.SerializableHashMap;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.bean.event.AddrEvent;
import com.renleria.foodfluency.model.bean.params.ProvideParams;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.contract.MoreChoiceContract;
import com.renleria.foodfluency.ui.activitys.CitySelectActivity;
import com.renleria.foodfluency.utils.CalendarUtils;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.PickerSelect;
import com.renleria.foodfluency.widget.timePicket.TimePickerShow;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提供信息---更多属性
 */

public class MoreChoiceView extends RootView implements MoreChoiceContract.View {

    /**
     * Hosting Activity, cast from the view's context in init; inflating this view in a
     * non-Activity context makes that cast throw ClassCastException.
     */
    Activity activity;

    @BindView(R.id.tv_origin)
    TextView tv_origin;

    @BindView(R.id.et_broken)
    EditText et_broken;

    @BindView(R.id.et_water)
    EditText et_water;


    @BindView(R.id.tv_sznf)
    TextView tv_sznf;

    @BindView(R.id.tv_scrq)
    TextView tv_scrq;

    /**
     * Bound to R.id.tv_unit1: shows the package unit name, while the package amount is typed into
     * et_package.
     */
    @BindView(R.id.tv_unit1)
    TextView tv_package;

    @BindView(R.id.tv_pinpai)
    TextView tv_pinpai;

    @BindView(R.id.tv_sanzhuang)
    TextView tv_sanzhuang;

    /**
     * Holds either a typed package amount or the literal "散装", which onClickSubmit turns into
     * packageFormat "-1".
     */
    @BindView(R.id.et_package)
    EditText et_package;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.submit)
    Button submit;




    MoreChoiceContract.Presenter mPresenter;
    HashMap<String,Object>  params = new HashMap<>();
    /**
     * Map taken from the intent's ProvideParams; the grow-year picker and onClickSubmit write into
     * it in place, and submit posts it wrapped in a new ProvideParams.
     */
    HashMap<String,Object>  contentParams;

    /**
     * Filled only by setPackageUnit; its order matches the names shown in the package picker,
     * which is how getPackageId finds an id.
     */
    List<Unit1B> packageList = new ArrayList<>();
    /**
     * Filled only by setPinPai and cached, so later brand taps skip the presenter request;
     * getPinPaiId relies on its order.
     */
    List<UnitB>  pinPaiList = new ArrayList<>();

    /**
     * Set true by sanzhuangSelect and false by sanzhuangUnSelect.
     */
    private  boolean isSelect = true;

    public MoreChoiceView(Context context) {
        super(context);
        init();
    }

    public MoreChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters: the layout must be inflated before ButterKnife.bind so the ids exist, and
     * binding must come before initView, which writes into the bound widgets. mContext, unbinder
     * and mActive are not declared here and come from the superclass. The EventBus registration is
     * undone in onDetachedFromWindow.
     */
    private void init() {
        mContext = getContext();
        activity = (Activity) mContext;
        inflate(mContext, R.layout.view_more_choice,this);
        unbinder =  ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        timePickerShow = new TimePickerShow(getContext());
        tv_title.setText("更多属性");
        mActive = true;
    }


    /**
     * Submit stays disabled while the stored values are copied in. Only the package highlight is
     * set here; the saved package amount and unit are applied later by setPackageContent, once
     * setPackageUnit has loaded the units. showDialog is paired with hideDiaog in setPackageUnit,
     * setPinPai and showError.
     */
    private void initView() {
        Activity activity = (Activity) getContext();
        Intent i = activity.getIntent();
        submit.setEnabled(false);
        ProvideParams provideParams = (ProvideParams) i.getSerializableExtra("params");
        contentParams = provideParams.params.getMap();

        if(contentParams == null){
            contentParams = new HashMap<>();
        }

        setSznf();
        setScriq();
        tv_sanzhuang.setBackground(getResources().getDrawable(R.drawable.text_border_unselect_bg));
        tv_package.setBackground(getResources().getDrawable(R.drawable.text_border_select_bg));
        setPinPai();
        setBrokenRate();
        setWaterContent();
        showDialog();
        setOrigin();
        submit.setEnabled(true);


    }

    /**
     * Fills the origin only when originCode is non-empty, and keeps the code in orginCode so
     * submit writes code and name back even if the city picker is never opened.
     */
    private void setOrigin() {
        if(contentParams != null){
            Object o = contentParams.get("originCode");
            if(o != null && !TextUtil.isEmpty(o.toString())){
                orginCode = o.toString();
                tv_origin.setText(contentParams.get("originName").toString());
            }
        }
    }

    /**
     * Called from setPackageUnit after the first unit name has been shown, so a stored unit name
     * replaces that default. A packageFormat of "-1" means bulk: the bulk tab is highlighted and
     * et_package shows "散装". Any other value is the amount, shown with packageFormatUnitName in
     * tv_package.
     */
    private void setPackageContent() {

        if(contentParams != null){
            Object o = contentParams.get("packageFormat");
            if(o != null && !TextUtil.isEmpty(o.toString())){
                if(o.toString().equals("-1")){
                    tv_package.setBackground(getResources().getDrawable(R.drawable.text_border_unselect_bg));
                    tv_sanzhuang.setBackground(getResources().getDrawable(R.drawable.text_border_select_bg));
                    et_package.setText("散装");
                }else{
                    tv_sanzhuang.setBackground(getResources().getDrawable(R.drawable.text_border_unselect_bg));
                    tv_package.setBackground(getResources().getDrawable(R.drawable.text_border_select_bg));
                    et_package.setText(o.toString());
                    contentParams.get("packageFormatUnitId").toString();
                    String  name =contentParams.get("packageFormatUnitName").toString();
                    tv_package.setText(name);
                }
            }
        }
    }

    /**
     * Copies brokenRate into its field as text when present and non-empty.
     */
    private void setBrokenRate() {

        if(contentParams != null){
            Object o = contentParams.get("brokenRate");
            if(o != null && !TextUtil.isEmpty(o.toString())){
                et_broken.setText(o.toString());
            }
        }
    }

    /**
     * Copies waterContent into its field as text when present and non-empty.
     */
    private void setWaterContent() {
        if(contentParams != null){
            Object o = contentParams.get("waterContent");
            if(o != null && !TextUtil.isEmpty(o.toString())){
                et_water.setText(o.toString());
            }
        }
    }

    /**
     * Bulk mode: highlights the bulk tab and disables both the unit picker and the amount field.
     */
    private void sanzhuangSelect() {
        isSelect= true;
        tv_package.setEnabled(false);
        tv_package.setBackground(getResources().getDrawable(R.drawable.text_border_unselect_bg));
        tv_sanzhuang.setBackground(getResources().getDrawable(R.drawable.text_border_select_bg));
        et_package.setEnabled(false);
    }

    /**
     * Package mode: the reverse of sanzhuangSelect, re-enabling the unit picker and amount field.
     */
    private void sanzhuangUnSelect() {
        tv_sanzhuang.setBackground(getResources().getDrawable(R.drawable.text_border_unselect_bg));
        tv_package.setBackground(getResources().getDrawable(R.drawable.text_border_select_bg));
        tv_package.setEnabled(true);
        et_package.setEnabled(true);
        isSelect = false;
    }


    /**
     * Copies growYear into tv_sznf when present and non-empty.
     */
    private void setSznf() {


        if(contentParams != null){
            Object o = contentParams.get("growYear");
            if(o != null && !TextUtil.isEmpty(o.toString())){
                tv_sznf.setText(o.toString());
            }
        }
    }

    /**
     * Closes the Activity without posting a ProvideParams event, so values entered in the form are
     * not sent.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View view){
        activity.finish();
    }


    /**
     * Opens city selection in ORIGIN mode; within this class, onAddrRes is the only code that
     * changes the origin after loading.
     */
    @OnClick(R.id.rl_origin)
    public void onClickOrigin(View view){
        JumpUtil.go2CitySelectActivity(getContext(), CitySelectActivity.ORIGIN);
    }

    /**
     * Copies produceDate into tv_scrq when present and non-empty.
     */
    private void setScriq() {
        if(contentParams != null){
            Object o = contentParams.get("produceDate");
            if(o != null && !TextUtil.isEmpty(o.toString())){
                tv_scrq.setText(o.toString());
            }
        }
    }

    /**
     * Unlike the other setters, any non-null brandId is taken, even an empty one, and brandName is
     * shown with it.
     */
    private void setPinPai() {
        if(contentParams != null){
            Object o = contentParams.get("brandId");
            if(o != null){
                brandId  = o.toString();
                String name = contentParams.get("brandName").toString();
                L.d("MoreChoiceView","barandName:"+name);
                tv_pinpai.setText(name);
            }
        }
    }


    /**
     * Highlights the bulk tab and puts "散装" into et_package, which submit saves as packageFormat
     * "-1". Unlike sanzhuangSelect, it leaves the fields enabled.
     */
    @OnClick(R.id.tv_sanzhuang)
    public void onClickSanzhuang(View view){
        tv_package.setBackground(getResources().getDrawable(R.drawable.text_border_unselect_bg));
        tv_sanzhuang.setBackground(getResources().getDrawable(R.drawable.text_border_select_bg));
        et_package.setText("散装");
    }

    @OnClick(R.id.rl_produce)
    public void onClickProduce(View view){

        showSZNFDialog();

    }

    /**
     * Offers the last ten years, newest first: for current year Y the list is Y, Y-1 … Y-9. The
     * picker preselects the shown year, or Y when none is shown. A choice goes into both tv_sznf
     * and contentParams.
     */
    private void showSZNFDialog() {
        List<String> list = new ArrayList<>();
        int curyear = CalendarUtils.getYear(Calendar.getInstance());
        for(int i=0; i< 10;i++){
            list.add(""+(curyear -i));
        }
        PickerSelect dialog = new PickerSelect(getContext(),list,"请选择生长年份");

        if(TextUtil.isEmpty(tv_sznf.getText().toString())){
            dialog.setSelected(list.get(0));
        }else{
            dialog.setSelected(tv_sznf.getText().toString());
        }


        dialog.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String name) {
                tv_sznf.setText(name);
                contentParams.put("growYear",name);
            }
        });
        dialog.show();
    }

    /**
     * Leaving bulk mode: the "散装" placeholder is cleared so an amount can be typed, the package
     * tab is highlighted and the unit picker opens.
     */
    @OnClick(R.id.tv_unit1)
    public void onClickPackage(View view){

        if(et_package.getText().toString().equals("散装")){
            et_package.setText("");
        }
        tv_sanzhuang.setBackground(getResources().getDrawable(R.drawable.text_border_unselect_bg));
        tv_package.setBackground(getResources().getDrawable(R.drawable.text_border_select_bg));

        showPackageDialog();
    }

    /**
     * Needs packageList loaded by setPackageUnit; the default pick reads list.get(0) if there is
     * one.
     */
    private void showPackageDialog() {
        List<String> list = new ArrayList<>();
        for(int i=0; i < packageList.size();i++){
            list.add(packageList.get(i).getUnitName());
        }
        // Kept in a field. A pick only changes tv_package's text; the unit id is resolved from
        // that text at submit by getPackageId.
        packageDialog = new PickerSelect(getContext(),list,"请选择包装规格");

        if(TextUtil.isEmpty(tv_package.getText().toString())){
            if (!list.isEmpty()) {
                packageDialog.setSelected(list.get(0));
            }
        }else{
            packageDialog.setSelected(tv_package.getText().toString());
        }


        packageDialog.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String name) {
                tv_package.setText(name);
            }
        });
        packageDialog.show();
    }


    @OnClick(R.id.rl_scrq)
    public void onClickScrq(View view){
        showScrqDialog();
    }

    /**
     * Created once in init and reused for every produce-date pick.
     */
    TimePickerShow timePickerShow;
    /**
     * Limits the selectable range to a fixed earliest date up to now and hands tv_scrq to the
     * dialog; submit reads the date back from tv_scrq's text.
     */
    private void showScrqDialog() {
        String nowdate = DateUtils.getDateStr(new Date());
        DialogUtils.showTimeDialog(timePickerShow,tv_scrq,"2010-01-01 00:00:00",nowdate);
    }


    /**
     * Brands load lazily: a first tap with an empty list shows loading and asks the presenter, and
     * setPinPai then opens the picker. Later taps reuse the cached list.
     */
    @OnClick(R.id.rl_pinpai)
    public void onClickPinPai(View view){

        if(pinPaiList.size()==0){
            showDialog();
            mPresenter.getPinPai();
        }else{
            showPinPaiDialog();
        }

    }

    /**
     * After a pick, brandId is recomputed from the new text by its position in pinPaiList.
     */
    private void showPinPaiDialog() {
        List<String> list = new ArrayList<>();
        for(int i=0; i < pinPaiList.size();i++){
            list.add(pinPaiList.get(i).getName());
        }
        PickerSelect dialog = new PickerSelect(getContext(),list,"请选择品牌");
        if(TextUtil.isEmpty(tv_pinpai.getText().toString())){
            dialog.setSelected(list.get(0));
        }else{
            dialog.setSelected(tv_pinpai.getText().toString());
        }
        dialog.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String name) {
                tv_pinpai.setText(name);
                brandId = getPinPaiId();
            }
        });
        dialog.show();
    }

    /**
     * Set by the prefill or by the brand and origin pickers; submit writes the brand and origin
     * keys only when these are non-empty.
     */
    String brandId;
    String orginCode;


    /**
     * Only non-empty values overwrite keys, so a cleared field leaves its earlier value in
     * contentParams. Example: et_package "25" with the second loaded unit shown gives
     * packageFormat "25" and packageFormatUnitId packageList.get(1).getId(). An et_package of "散装"
     * sets packageFormat "-1" and leaves the unit keys as they were.
     */
    @OnClick(R.id.submit)
    public void onClickSubmit(View view){
        if(et_package.getText().toString().equals("散装")){
            contentParams.put("packageFormat","-1");
        }else  if(!TextUtil.isEmpty(et_package.getText().toString())){
            contentParams.put("packageFormat",et_package.getText().toString());
            // tv_package's text is looked up among the loaded unit names; see getPackageId.
            contentParams.put("packageFormatUnitId",getPackageId());
            contentParams.put("packageFormatUnitName",tv_package.getText().toString());
        }

        if(!TextUtil.isEmpty(tv_scrq.getText().toString())){
            contentParams.put("produceDate",tv_scrq.getText().toString());
        }

        if(!TextUtil.isEmpty(et_broken.getText().toString())){
            contentParams.put("brokenRate",et_broken.getText().toString());
        }

        if(!TextUtil.isEmpty(et_water.getText().toString())){
            contentParams.put("waterContent",et_water.getText().toString());
        }

        if(!TextUtil.isEmpty(orginCode)){
            contentParams.put("originCode",orginCode);
            contentParams.put("originName",tv_origin.getText().toString());
        }

        if(!TextUtil.isEmpty(tv_sznf.getText().toString())){
            contentParams.put("growYear",tv_sznf.getText().toString());
        }

        if(!TextUtil.isEmpty(brandId)){
            contentParams.put("brandName",tv_pinpai.getText().toString());
            contentParams.put("brandId",brandId);
        }


        // Wraps the map the same way the incoming "params" extra is wrapped, then posts it before
        // finishing so subscribers receive it while this screen closes.
        ProvideParams provideParams = new ProvideParams();
        provideParams.params = new SerializableHashMap();
        provideParams.params.setMap(contentParams);

        EventBus.getDefault().post(provideParams);

        Activity activity = (Activity) getContext();
        activity.finish();
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    PickerSelect packageDialog;

    /**
     * Hides the loading indicator, then, only while active, replaces packageList, shows the first
     * unit as the default and lets setPackageContent override it with the stored package values.
     */
    @Override
    public void setPackageUnit(List<Unit1B> list) {
        hideDiaog();
        if(mActive){
            packageList.clear();
            packageList.addAll(list);
            tv_package.setText(list.get(0).getUnitName());
            setPackageContent();
        }

    }

    /**
     * The brand list is cached even when inactive, so a later tap can open the picker from the
     * cache; the picker opens at once only while active.
     */
    @Override
    public void setPinPai(List<UnitB> list) {
        hideDiaog();
        pinPaiList.clear();

        pinPaiList.addAll(list);
        if(mActive){
            showPinPaiDialog();
        }
    }

    /**
     * Maps the displayed unit name to its id by position. If the text matches no name, the id
     * already stored in contentParams is kept, or an empty string when there is none.
     */
    private  String getPackageId(){
        List<String> list = new ArrayList<>();
        for(int i=0; i < packageList.size();i++){
            list.add(packageList.get(i).getUnitName());
        }
        int selected  = list.indexOf(tv_package.getText().toString());
        if(selected < 0){
            Object o = contentParams.get("packageFormatUnitId");
            return o == null ? "" : o.toString();
        }
        return packageList.get(selected).getId();

    }


    /**
     * Finds the shown brand name's index among the loaded names and returns the UnitB id at that
     * index.
     */
    private  String getPinPaiId(){
        List<String> list = new ArrayList<>();
        for(int i=0; i < pinPaiList.size();i++){
            list.add(pinPaiList.get(i).getName());
        }

        int selected  = list.indexOf(tv_pinpai.getText().toString());
        return pinPaiList.get(selected).getId();
    }

    @Override
    public void setPresenter(MoreChoiceContract.Presenter presenter) {
        // The presenter is used by onClickPinPai to request brands.
        mPresenter = StringUtils.checkNotNull(presenter);

    }

    @Override
    public void showError(String msg) {
        // The loading indicator is hidden here too, so a failed request does not leave it showing.
        ToastUtil.warn(getContext(),msg);
        hideDiaog();
    }

    @Override
    protected void onDetachedFromWindow() {
        // isShutDown is not declared in this class. Unregistering matches the register call in
        // init, so EventBus stops delivering AddrEvent to a detached view.
        isShutDown = false;
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Delivered on the main thread because it writes to a TextView; the code is kept in orginCode
     * for submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddrRes(AddrEvent event){
        tv_origin.setText(event.name);
        orginCode =event.code;
    }
}
