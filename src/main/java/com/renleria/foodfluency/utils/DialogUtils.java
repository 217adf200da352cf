/*
 * Static helpers that build and show the app's dialogs: SweetAlertDialog messages and
 * confirmations, a price-editing dialog, a nickname editor, list and picker selectors for units,
 * years and dates, and a drop-down error popup. Three static fields hold shared state. mDialog is
 * the single progress dialog used by showProgressDialog and showProgressTextDialog and cleared by
 * canceDialog or dismissWithExceptionHandling. selectDialog is reused by showSelectDialog, and
 * popupWindow by showNetError until dismissNetError. Because the progress dialog and popup keep
 * the context they were created with until cleared, each show should be paired with its dismiss
 * call.
 */
package com.renleria.foodfluency.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.bean.params.PriceStrategy;
import com.renleria.foodfluency.model.bean.viewmodel.UpdatePriceModel;
import com.renleria.foodfluency.widget.PickerSelect;
import com.renleria.foodfluency.widget.dialog.SweetAlertDialog;
import com.renleria.foodfluency.widget.timePicket.TimePickerShow;
import com.renleria.foodfluency.widget.timeselector.TimeSelector;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Dialog弹窗类
 */
public class DialogUtils {

    /**
     * Shared progress dialog, created lazily by the two progress methods. Every dismiss path here
     * sets it back to null, so the next show builds a fresh one with the new context.
     */
    private static SweetAlertDialog mDialog;
    /**
     * List dialog reused by showSelectDialog; it is rebuilt only when its base context differs
     * from the caller's.
     */
    private static Dialog selectDialog;
    /**
     * Drop-down error popup shared by showNetError and dismissNetError; null means none has been
     * created since the last dismiss.
     */
    public static PopupWindow popupWindow;

    public DialogUtils() {
    }

    /**
     * Null before the first progress call and again after any dismiss through this class.
     */
    public SweetAlertDialog getDialog() {
        return mDialog;
    }

    /**
     * The type is passed straight to SweetAlertDialog; the wrappers below fix it at success, error and warning.
     */
    public static void showMessageDialog(Context context, String title, String content, int type) {
        // Each call builds a new dialog and keeps no reference to it, so it cannot be closed
        // through this class.
        new SweetAlertDialog(context, type)
                .setTitleText(title)
                .setContentText(content)
                .show();
    }

    public static void showSuccessDiaolg(Context context, String title, String content) {
        showMessageDialog(context, title, content, SweetAlertDialog.SUCCESS_TYPE);
    }

    public static void showErrorDialg(Context context, String title, String content) {
        showMessageDialog(context, title, content, SweetAlertDialog.ERROR_TYPE);
    }

    public static void showWarnDiaolg(Context context, String title, String content) {
        showMessageDialog(context, title, content, SweetAlertDialog.WARNING_TYPE);
    }

     //显示修改价格弹框
     public static Dialog showPriceDialog(Context context, UpdatePriceModel updatePriceModel){
         // The cancel listener below captures this dialog so that it can dismiss it.
         final Dialog dialog = new Dialog(context);
         View view = LayoutInflater.from(context).inflate(R.layout.dialog_price,null) ;
         LinearLayout ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);
         TextView tv_moq1 = (TextView) view.findViewById(R.id.tv_moq1);
         EditText et_num1 = (EditText) view.findViewById(R.id.et_num1);
         TextView tv_unit1 = (TextView) view.findViewById(R.id.tv_unit1);
         LinearLayout ll_2 = (LinearLayout) view.findViewById(R.id.ll_2);
         TextView tv_moq2 = (TextView) view.findViewById(R.id.tv_moq2);
         TextView tv_unit2 = (TextView) view.findViewById(R.id.tv_unit2);
         EditText et_num2 = (EditText) view.findViewById(R.id.et_num2);
         LinearLayout ll_3 = (LinearLayout) view.findViewById(R.id.ll_3);
         TextView tv_moq3 = (TextView) view.findViewById(R.id.tv_moq3);
         EditText et_num3 = (EditText) view.findViewById(R.id.et_num3);
         TextView tv_unit3 = (TextView) view.findViewById(R.id.tv_unit3);

         EditText et_storage = (EditText) view.findViewById(R.id.et_storage);
         TextView tv_storage_unit = (TextView) view.findViewById(R.id.tv_storage_unit);

         TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
         TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
         // The stock field is filled from the model's toString(), and the stock unit from the
         // first tier's MOQ unit. Element 0 is read here, so an empty list throws before any tier
         // row is filled.
         et_storage.setText(updatePriceModel.toString());
         tv_storage_unit.setText(updatePriceModel.getList().get(0).getMoqUnitName());
         // Shows one row per price tier for lists of one to three tiers. Each row shows the MOQ,
         // its unit and 起订 (moq 10 with unit 箱 gives "10箱起订"), then the price in the editable
         // field and the price unit. A list longer than three leaves all three rows as the layout
         // defines them.
         if(updatePriceModel.getList().size()==1){
             ll_1.setVisibility(View.VISIBLE);
             ll_2.setVisibility(View.GONE);
             ll_3.setVisibility(View.GONE);
             tv_moq1.setText(updatePriceModel.getList().get(0).getMoq()+updatePriceModel.getList().get(0).getMoqUnitName()+"起订");
             et_num1.setText(updatePriceModel.getList().get(0).getPrice());
             tv_unit1.setText(updatePriceModel.getList().get(0).getPriceUnitName());
         }else if(updatePriceModel.getList().size()==2){
             ll_1.setVisibility(View.VISIBLE);
             ll_2.setVisibility(View.VISIBLE);
             ll_3.setVisibility(View.GONE);
             tv_moq1.setText(updatePriceModel.getList().get(0).getMoq()+updatePriceModel.getList().get(0).getMoqUnitName()+"起订");
             et_num1.setText(updatePriceModel.getList().get(0).getPrice());
             tv_unit1.setText(updatePriceModel.getList().get(0).getPriceUnitName());
             tv_moq2.setText(updatePriceModel.getList().get(1).getMoq()+updatePriceModel.getList().get(1).getMoqUnitName()+"起订");
             et_num2.setText(updatePriceModel.getList().get(1).getPrice());
             tv_unit2.setText(updatePriceModel.getList().get(1).getPriceUnitName());
         }else if(updatePriceModel.getList().size()==3){
             ll_1.setVisibility(View.VISIBLE);
             ll_2.setVisibility(View.VISIBLE);
             ll_3.setVisibility(View.VISIBLE);
             tv_moq1.setText(updatePriceModel.getList().get(0).getMoq()+updatePriceModel.getList().get(0).getMoqUnitName()+"起订");
             et_num1.setText(updatePriceModel.getList().get(0).getPrice());
             tv_unit1.setText(updatePriceModel.getList().get(0).getPriceUnitName());
             tv_moq2.setText(updatePriceModel.getList().get(1).getMoq()+updatePriceModel.getList().get(1).getMoqUnitName()+"起订");
             et_num2.setText(updatePriceModel.getList().get(1).getPrice());
             tv_unit2.setText(updatePriceModel.getList().get(1).getPriceUnitName());
             tv_moq3.setText(updatePriceModel.getList().get(2).getMoq()+updatePriceModel.getList().get(2).getMoqUnitName()+"起订");
             et_num3.setText(updatePriceModel.getList().get(2).getPrice());
             tv_unit3.setText(updatePriceModel.getList().get(2).getPriceUnitName());
         }
         tv_ok.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

             }
         });
         tv_cancel.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                dialog.dismiss();
             }
         });
         dialog.setContentView(view);
         dialog.show();
         return null;
    }

    public static Dialog showNickNameDialog(Context context,String name,View.OnClickListener cancel,View.OnClickListener ok){
        // The caller's listeners are wired straight to the buttons and neither is wrapped with a
        // dismiss. The returned Dialog is therefore how a caller closes it.
        final Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_name,null) ;
        EditText et_name = (EditText) view.findViewById(R.id.et_name);
        TextView bt_ok = (TextView) view.findViewById(R.id.bt_ok);
        TextView bt_cancel = (TextView) view.findViewById(R.id.bt_cancel);
        et_name.setText(name);
        dialog.setContentView(view);
        bt_cancel.setOnClickListener(cancel);
        bt_ok.setOnClickListener(ok);
        dialog.show();
        return dialog;
    }

    /**
     * selectDialog is kept across calls and rebuilt when the context changes; otherwise each call
     * only swaps the content view.
     */
    public static void showSelectDialog(Context context,List<String> list){
        // Dialog wraps the context it is given, so getBaseContext() recovers the one originally
        // passed in. A call from a different Activity therefore gets a new dialog, while repeated
        // calls from the same one reuse it. The cast assumes the wrapper is a ContextWrapper.
        if(selectDialog ==null || ((ContextWrapper)selectDialog.getContext()).getBaseContext() != context){
            selectDialog = new Dialog(context);
        }

        // A new view and adapter are built on every call, so the list shows the current argument
        // even when the dialog is reused.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_wheel,null);
        ListView wheelView = (ListView) view.findViewById(R.id.lv_item);
        wheelView.setAdapter(new ArrayAdapter(context, R.layout.item_class, R.id.item_adress, list));
        selectDialog.setContentView(view);
        selectDialog.setCancelable(true);
        selectDialog.show();
    }

    public static SweetAlertDialog showOkCancelDialog(Context context, String content, SweetAlertDialog.OnSweetClickListener okListener) {
        // This local shadows the static mDialog, so the confirmation dialog is independent of the
        // shared progress dialog and canceDialog does not touch it.
        SweetAlertDialog mDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        mDialog.setTitleText("示例应用提示:")
                .setContentText(content)
                .setConfirmText("是")
                .setCancelText("否")
                .setConfirmClickListener(okListener)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();

        return mDialog;
    }

    public static void showProgressDialog(Context context) {
        // A null context is ignored. Otherwise an existing shared dialog is reused as is, even if
        // it was created with another context.
        if (context!=null) {
            if (mDialog == null) {
                mDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            }
            mDialog.setTitleText("正在加载中...");
            mDialog.show();
            // Set non-cancellable after show, so back and outside touches do not close it; it
            // closes through canceDialog or dismissWithExceptionHandling.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
    }
    public static void showTimeDialog(TimePickerShow dialog,TextView textView,String startYear,String endYear){
        // Delegates to the picker, passing the target TextView and the year bounds as strings.
        dialog.timePickerAlertDialog(textView,startYear,endYear);
    }

    /**
     * 进度条
     *
     * @param context
     * @param msg
     */
    public static void showProgressTextDialog(Context context, String msg) {
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        }
        mDialog.setTitleText(msg);
        mDialog.show();
        // Unlike showProgressDialog, this leaves the dialog cancellable by back and outside touch.
        // A dialog cancelled that way keeps mDialog non-null, so the next progress call reuses it.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public static void canceDialog() {
        if (mDialog != null) {
            if(mDialog.isShowing()) {
                // The dialog's context is a wrapper, and its base context is the one that created
                // it. It is checked so dismiss is not called for an Activity that is finishing or
                // destroyed.
                Context context = ((ContextWrapper)mDialog.getContext()).getBaseContext();
                //判断activity是否存活
                if (context instanceof Activity) {
                    // isDestroyed() exists only from API 17 (JELLY_BEAN_MR1), so older devices
                    // check isFinishing() alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity)context).isFinishing() && !((Activity) context).isDestroyed()) {
                            dismissWithExceptionHandling();
                        }
                    } else {
                        if (!((Activity)context).isFinishing()) {
                            dismissWithExceptionHandling();
                        }
                    }
                } else {
                    // Non-Activity contexts are dismissed without a lifecycle check.
                    dismissWithExceptionHandling();
                }
            }
            // Cleared even when dismiss was skipped or the dialog was not showing, so the next
            // progress call creates a new dialog with the current context.
            mDialog = null;

        }
    }
    /**
     * Dismisses the shared dialog and swallows any exception, such as the IllegalArgumentException
     * that dismiss can throw when the window is already detached. The finally block nulls mDialog
     * on every path.
     */
    public static void dismissWithExceptionHandling() {
        try {
            if(mDialog!=null) {
                mDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // dismiss failures are ignored
        }
        catch (Exception e) {
            // dismiss failures are ignored
        }
        finally {
            mDialog = null;
        }
    }
    public static void showUnit1BDialog(Context context, List<Unit1B> data, final TextView tv, String title){
        // Builds display strings from the unit names in data order. The picker works only with
        // these strings, so the chosen unit is identified by name.
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getUnitName());
        }
        PickerSelect dialog = new PickerSelect(context,list,title);
        // Preselects the TextView's current text, or the first unit when the text is empty. An
        // empty data list makes list.get(0) throw.
        if(TextUtil.isEmpty(tv.getText().toString())){
            dialog.setSelected(list.get(0));
        }else{
            dialog.setSelected(tv.getText().toString());
        }
        dialog.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                int index = list.indexOf(str);
                // Only the name text is written back to the TextView; no unit object reaches the
                // caller.
                tv.setText(str);
            }
        });
        dialog.show();
    }
    public static void showUnitBDialog(Context context, List<UnitB> data, final TextView tv, String title){
        // Same flow as showUnit1BDialog, but the names come from UnitB.getName().
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getName());
        }
        PickerSelect dialog = new PickerSelect(context,list,title);
        if(TextUtil.isEmpty(tv.getText().toString())){
            dialog.setSelected(list.get(0));
        }else{
            dialog.setSelected(tv.getText().toString());
        }
        dialog.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                int index = list.indexOf(str);
                tv.setText(str);
            }
        });
        dialog.show();
    }
    public static void showSZNFDialog(Context context, final TextView tv_sznf){
        List<String> list = new ArrayList<>();
        int curyear = CalendarUtils.getYear(Calendar.getInstance());
        // Offers the current year and the nine before it, newest first. If the current year is Y,
        // the list is Y, Y-1, …, Y-9.
        for (int i = 0; i < 10; i++) {
            // curyear-i is evaluated first and then joined with "" to form the string.
            list.add(curyear-i+"");
        }
        PickerSelect dialog = new PickerSelect(context,list,"请选择生长年份");
        // Preselects the TextView's text when present, otherwise the current year.
        if(TextUtil.isEmpty(tv_sznf.getText().toString())){
            dialog.setSelected(list.get(0));
        }else{
            dialog.setSelected(tv_sznf.getText().toString());
        }
        dialog.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                tv_sznf.setText(str);
            }
        });
        dialog.show();
    }
    public static void showDateDialog(final Context context, final TextView tv_szrq, String startDate, String toDate, boolean isFirst){
        // On a pick, the handler writes the time string to tv_szrq and switches its colour to
        // textcolor35.
        TimeSelector timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_szrq.setText(time);
                tv_szrq.setTextColor(context.getResources().getColor(R.color.textcolor35));
            }
        },startDate,toDate);
        // Assigned before show() so it is in place when the selector opens.
        timeSelector.isFirst = isFirst;
        timeSelector.show();
    }

    public static void showNetError(String content,Context context,View downView){
        // Created once with the first context and reused after that. Each call replaces its
        // content with a freshly inflated error layout and resizes it to full width and content
        // height.
        if(popupWindow == null){
            popupWindow = new PopupWindow(context);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_error_info,null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_errorinfo);
        tv_content.setText(content);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Anchors the popup just below downView.
        popupWindow.showAsDropDown(downView);
    }

    public static void dismissNetError(){
        if(popupWindow!=null){
            popupWindow.dismiss();
            // Nulled after dismiss so the next showNetError creates a popup with its own context.
            popupWindow = null;
        }
    }
}
