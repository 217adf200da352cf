/*
 * Shows one paused listing in a list row and wires up three actions: edit the listing, change its
 * price, and republish it. A price change takes two round trips. requestUpdateprice fetches the
 * current price tiers, and showPriceDialog fills up to three tier rows from them. When the user
 * confirms, the edits are written back into that same model, and updatePrice posts it.
 * Republishing goes through a confirm dialog and posts the listing id. On success it removes the
 * row from the owning PauseAdapter. Each request shows the shared DialogUtils progress dialog, and
 * both callbacks cancel it.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.params.IDParams;
import com.renleria.foodfluency.model.bean.params.PriceStrategy;
import com.renleria.foodfluency.model.bean.viewmodel.ShelveingB;
import com.renleria.foodfluency.model.bean.viewmodel.UpdatePriceModel;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.adapter.PauseAdapter;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.Date;
import java.util.HashMap;

/**
 * 暂停中
 */
public class PauseHolder extends BaseViewHolder<ShelveingB> {


    private TextView    tv_change_price;
    private TextView    tv_name;
    private ImageView   iv;
    private TextView    tv_price;
    private TextView    tv_count;
    private TextView    tv_place;
    private TextView    tv_option;
    TextView                tv_time;
    /**
     * Built on the first tap of tv_option and reused for every later tap on this holder, so its
     * width and height stay fixed at tv_option's size at that first tap.
     */
    PopupWindow         popupWindow;
    TextView            tv_change;




    public PauseHolder(ViewGroup parent) {
        super(parent, R.layout.item_pause);
        tv_option = $(R.id.tv_option);
        tv_change_price = $(R.id.tv_change_price);
        tv_name = $(R.id.tv_name);
        tv_price = $(R.id.tv_price);
        tv_count = $(R.id.tv_count);
        tv_place = $(R.id.tv_place);
        tv_time = $(R.id.tv_time);

        iv = $(R.id.iv);
        tv_change = $(R.id.tv_change);
    }

    @Override
    public void setData(final ShelveingB data) {


        tv_name.setText(data.getName());
        // An empty unit becomes "" so that nothing extra is added after the price.
        String units = data.getPriceUnit();
        if (TextUtil.isEmpty(units)) {
            units = "";
        }
        tv_price.setText(data.getPrice() + units);
            tv_count.setText(data.getStock());
        tv_place.setText(data.getPlace());
        ImageLoader.load(data.getLogo(),iv);

        // getTime must hold epoch milliseconds as a decimal string; any other text makes parseLong
        // throw while the row is being bound.
        String time = DateUtils.getDateStr(new Date(Long.parseLong(data.getTime())));


        tv_time.setText(time);
        // Captured as a final string so each listener set below uses the id of the item bound in
        // this call.
        final String id = data.getId()+"";
        tv_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights the button while the popup is open; the popup's dismiss listener puts
                // back the normal colours.
                tv_option.setBackgroundColor(getContext().getResources().getColor(R.color.main_color));
                tv_option.setTextColor(getContext().getResources().getColor(R.color.background_white));
                showPopUp(tv_option,id);
            }
        });


        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the release screen with this listing's id so it can be edited.
                JumpUtil.go2ReleaseProvideActivity(getContext(),data.getId()+"");

            }
        });


        tv_change_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A listing whose price is the literal "议价" (negotiable) has no fixed price, so
                // the code warns and sends no request.
                if(data.getPrice().equals("议价")){
                    ToastUtil.warn(getContext(),"议价不可已修改价格");
                return;
                }

                requestUpdateprice(data.getId()+"");



            }
        });





    }


    private void requestUpdateprice(String id) {

        // The progress dialog stays up until either callback cancels it.
        DialogUtils.showProgressDialog(getContext());
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);



        NetUtils.getUpdatePrice(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
          // The id is copied onto the fetched model because updatePrice serialises this same
          // object, so the later update targets this listing.
          UpdatePriceModel model =     GsonUtil.CommonJson(res,UpdatePriceModel.class);
                model.setId(id);
                showPriceDialog(getContext(),model);

                DialogUtils.canceDialog();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(getContext(),"获取价格失败");
                DialogUtils.canceDialog();
            }
        },getContext(),GsonUtil.GsonString(params));
    }


    /**
     * 修改价格
     */
    private void updatePrice(UpdatePriceModel model, final Dialog dialog) {
        DialogUtils.showProgressDialog(getContext());
        NetUtils.updatePrice(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // The dialog closes only on success; on error it stays open with the user's edits
                // so they can confirm again.
                dialog.dismiss();
                DialogUtils.canceDialog();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(getContext(),"修改价格失败");
                DialogUtils.canceDialog();
            }
        },getContext(),GsonUtil.GsonString(model));
    }



    /**
     * 重新发布
     * @param strId
     */
    private void again(String strId) {

        new IosAlertDialog(getContext()).builder().setCancelable(false).setTitle("提示").setMsg("是否重新发布?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The adapter position is read when the user confirms, before the request
                        // starts, and the success callback uses it to remove the row.
                        final int position = getDataPosition();
                        HttpAsyncTask task = new HttpAsyncTask(getContext());
                        task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
                            @Override
                            public void onSuccess(String res) {
                                // The owning adapter must be a PauseAdapter, otherwise this cast
                                // throws.
                                PauseAdapter adapter = (PauseAdapter) getOwnerAdapter();
                                adapter.remove(position);
                                ToastUtil.info(getContext(),"发布成功");
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtil.error(getContext(),msg);
                            }
                        });
                        // The request body is the JSON form of an IDParams holding only the
                        // listing id, posted to the AGAIN URL.
                        IDParams id = new IDParams();
                        id.setId(strId);
                        String  params = GsonUtil.BeanToGsonStr(id);
                        task.execute(URLConfig.getInstance().getAGAIN(),params);
                    }
                }).setNegativeButton("不了，谢谢", null).show();
    }





    TextView tv_fabu;
    TextView tv_nope;

    private void showPopUp(TextView tv_option,  final String  id) {


        if (popupWindow == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pause, null);
            // The minimum width matches the anchor button so the content never renders narrower
            // than it.
            view.setMinimumWidth(tv_option.getWidth());
            tv_fabu = (TextView) view.findViewById(R.id.tv_fabu);
            tv_nope = (TextView) view.findViewById(R.id.nope);


            popupWindow = new PopupWindow(view, tv_option.getWidth(), tv_option.getHeight());
            // A transparent background drawable is set because PopupWindow needs one on older
            // Android versions for outside touches and Back to dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }

        int[] location = new int[2];
        tv_option.getLocationOnScreen(location);
        // rebound on every show so a recycled holder republishes its current item
        tv_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                again(id);
                popupWindow.dismiss();
            }
        });
        tv_nope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Subtracting the popup height puts it directly above the button, for example a button at
        // y=800 with height 90 gives a popup top of 710.
        popupWindow.showAtLocation(tv_option, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());

        // Reset on every show; it restores the white background and normal text colour set before
        // showPopUp was called.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_option.setBackgroundColor(getContext().getResources().getColor(R.color.background_white));
                tv_option.setTextColor(getContext().getResources().getColor(R.color.textcolor35));

            }
        });

    }



    /**
     * The number of tiers in model.getList() decides how many of the three rows are visible; any
     * count other than 1, 2 or 3 leaves the rows as inflated. In single-tier mode the storage
     * field stands in for the tier's minimum order: it shows that tier's moq and unit instead of
     * model.getNum(), and tv_moq1 is hidden.
     */
    private void showPriceDialog(Context context, final UpdatePriceModel model) {
        final Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_price,null);
        View ll_1 = view.findViewById(R.id.ll_1);
        TextView tv_moq1 = (TextView) view.findViewById(R.id.tv_moq1);
        final EditText et_num1 = (EditText) view.findViewById(R.id.et_num1);
        TextView tv_unit1 = (TextView) view.findViewById(R.id.tv_unit1);
        View ll_2 = view.findViewById(R.id.ll_2);
        TextView tv_moq2 = (TextView) view.findViewById(R.id.tv_moq2);
        TextView tv_unit2 = (TextView) view.findViewById(R.id.tv_unit2);
        final EditText et_num2 = (EditText) view.findViewById(R.id.et_num2);
        View ll_3 = view.findViewById(R.id.ll_3);
        TextView tv_moq3 = (TextView) view.findViewById(R.id.tv_moq3);
        final EditText et_num3 = (EditText) view.findViewById(R.id.et_num3);
        TextView tv_unit3 = (TextView) view.findViewById(R.id.tv_unit3);
        final EditText et_storage = (EditText) view.findViewById(R.id.et_storage);
        TextView tv_storage_unit = (TextView) view.findViewById(R.id.tv_storage_unit);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        et_storage.setText(model.getNum());
        tv_storage_unit.setText(model.getNumUnit());

        if (model.getList().size() == 1) {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
            tv_moq1.setVisibility(View.GONE);
            et_storage.setText(model.getList().get(0).getMoq());
            tv_storage_unit.setText(model.getList().get(0).getMoqUnitName());
            et_num1.setText(model.getList().get(0).getPrice());
            tv_unit1.setText(model.getList().get(0).getPriceUnitName());
        } else if (model.getList().size() == 2) {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.GONE);
            // The first tier reads "<moq><unit>起订" and the second "≥<moq><unit>", so moq "10" with
            // unit "kg" shows "10kg起订".
            tv_moq1.setText(model.getList().get(0).getMoq() + model.getList().get(0).getMoqUnitName() + "起订");
            et_num1.setText(model.getList().get(0).getPrice());
            tv_unit1.setText(model.getList().get(0).getPriceUnitName());

            tv_moq2.setText("≥" + model.getList().get(1).getMoq() + model.getList().get(1).getMoqUnitName());
            et_num2.setText(model.getList().get(1).getPrice());
            tv_unit2.setText(model.getList().get(1).getPriceUnitName());

        } else if (model.getList().size() == 3) {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.VISIBLE);
            tv_moq1.setText(model.getList().get(0).getMoq() + model.getList().get(0).getMoqUnitName() + "起订");
            et_num1.setText(model.getList().get(0).getPrice());
            tv_unit1.setText(model.getList().get(0).getPriceUnitName());

            tv_moq2.setText("≥" + model.getList().get(1).getMoq() + model.getList().get(1).getMoqUnitName() + "起订");
            et_num2.setText(model.getList().get(1).getPrice());
            tv_unit2.setText(model.getList().get(1).getPriceUnitName());

            tv_moq3.setText(model.getList().get(2).getMoq() + model.getList().get(2).getMoqUnitName());
            et_num3.setText(model.getList().get(2).getPrice());
            tv_unit3.setText(model.getList().get(2).getPriceUnitName());
        }


        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The storage field is required in every mode. Its value is written to the model
                // before any tier is checked, so a later failed check still leaves num updated.
                if (TextUtil.isEmpty(et_storage.getText().toString())) {
                    ToastUtil.warn(getContext(), "起订量必须填写");
                } else {
                    model.setNum(et_storage.getText().toString());
                    // With one tier both price and moq are taken from the form, the moq coming
                    // from the storage field; with two or three tiers only the prices are replaced
                    // and each tier keeps its moq.
                    if (model.getList().size() == 1) {
                        if (TextUtil.isEmpty(et_num1.getText().toString())) {
                            ToastUtil.warn(getContext(), "起订价格必须填写");
                            return;
                        } else {
                            model.getList().get(0).setPrice(et_num1.getText().toString());
                            model.getList().get(0).setMoq(et_storage.getText().toString());
                        }
                    }else if (model.getList().size() == 2){
                        if (TextUtil.isEmpty(et_num1.getText().toString())) {
                            ToastUtil.warn(getContext(), "起订量必须填写");
                            return;
                        }
                        if (TextUtil.isEmpty(et_num2.getText().toString())) {
                            ToastUtil.warn(getContext(), "起订量必须填写");
                            return;
                        }
                        model.getList().get(0).setPrice(et_num1.getText().toString());
                        model.getList().get(1).setPrice(et_num2.getText().toString());
                    }else if (model.getList().size() == 3){
                        if (TextUtil.isEmpty(et_num1.getText().toString())) {
                            ToastUtil.warn(getContext(), "起订量必须填写");
                            return;
                        }
                        if (TextUtil.isEmpty(et_num2.getText().toString())) {
                            ToastUtil.warn(getContext(), "起订量必须填写");
                            return;
                        }
                        if (TextUtil.isEmpty(et_num3.getText().toString())) {
                            ToastUtil.warn(getContext(), "起订量必须填写");
                            return;
                        }
                        model.getList().get(0).setPrice(et_num1.getText().toString());
                        model.getList().get(1).setPrice(et_num2.getText().toString());
                        model.getList().get(2).setPrice(et_num3.getText().toString());


                    }


                    // Sends the same model, now edited, and passes the dialog so it can be closed
                    // on success.
                    updatePrice(model,dialog);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Sizes the dialog window to the full display width and half its height, for example
        // 1080x960 on a 1080x1920 display.
        Window dialogWindow = dialog.getWindow();
        WindowManager m =dialogWindow.getWindowManager();
        Display d= m.getDefaultDisplay();
        WindowManager.LayoutParams p =dialogWindow.getAttributes();
        p.height = (int) (d.getHeight()*0.5);
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);
        dialog.show();
    }





}
