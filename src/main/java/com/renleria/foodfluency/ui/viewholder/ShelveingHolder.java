/*
 * Binds one product row and drives three actions from it: editing the product, changing its price
 * and taking it off the shelf. setData fills the row and wires click listeners that capture the
 * bound product. The price path runs requestUpdateprice, then showPriceDialog, then updatePrice,
 * each step started from the previous step's callback or button. The off-shelf path runs from
 * tv_option through the showPopUp menu and a confirm dialog into offShelve, which removes the row
 * through the owning ShelveingAdapter once the request succeeds. The popup and its two menu views
 * are built once per holder and reused by every later bind.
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
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.params.IDParams;
import com.renleria.foodfluency.model.bean.viewmodel.UpdatePriceModel;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.adapter.ShelveingAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.HashMap;

public class ShelveingHolder extends BaseViewHolder<Product> {
    private        TextView tv_option; //选择按钮
    private        TextView tv_changeprice; //修改价格

    private        TextView tv_name;  //产品名字
    private        TextView tv_price;  //产品价格
    private        TextView tv_count; //个数
    private        TextView tv_place; //产地
    TextView tv_change; //产品修改
    TextView tv_time;  //时间

    private ImageView iv; //产品图片
    ImageView iv_shenhe; //审核状态



    /**
     * These two views belong to the popup layout, not the row layout. They stay null until the
     * first showPopUp call inflates that layout.
     */
    private TextView tv_offshelve;
    private TextView tv_nope;

    /**
     * 下架菜单
     */
    PopupWindow popupWindow;
    public ShelveingHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_shelveing);
        this.tv_option = (TextView) $(R.id.tv_option);
        this.tv_changeprice = (TextView) $(R.id.tv_change_price);
        this.tv_name = (TextView) $(R.id.tv_name);
        this.tv_price = (TextView) $(R.id.tv_price);
        this.tv_count = (TextView) $(R.id.tv_count);
        this.tv_place = (TextView) $(R.id.tv_place);
        this.tv_time = (TextView) $(R.id.tv_time);
        this.iv = (ImageView) $(R.id.iv);
        this.tv_change= (TextView) $(R.id.tv_change);
        iv_shenhe= (ImageView) $(R.id.iv_shenhe);

    }

    @Override
    public void setData(final Product data) {
        tv_name.setText(data.getName());

        // A missing unit is replaced by an empty string, so the concatenation below can never
        // append the text null. For example, price "12" with unit "元/斤" shows "12元/斤".
        String priceUnit = data.getPriceUnit();
        if(TextUtil.isEmpty(priceUnit)){
            priceUnit ="";
        }
        tv_price.setText(data.getPrice()+priceUnit);

        tv_count.setText(data.getStock());
        if(!TextUtil.isEmpty(data.getPlace())){
            // Places longer than 11 characters are cut to their first 9 characters plus "..". A
            // 12-character place therefore shows as 11 characters, while places of 10 or 11
            // characters are shown whole.
            if(data.getPlace().length()>11){
                tv_place.setText(data.getPlace().substring(0,9)+"..");
            }else{
                tv_place.setText(data.getPlace());
            }

        }else{
            tv_place.setText(" ");
        }

        ImageLoader.load(data.getLogo(), iv);

        // The id is turned into a string once per bind, so the menu listeners below capture this
        // bind's product.
        final String id=data.getId()+"";


        // The button is highlighted before the toggle runs. If the menu is already open, dismiss
        // fires the popup's dismiss listener, which puts the normal colors straight back.
        tv_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_option.setBackgroundColor(getContext().getResources().getColor(R.color.main_color));
                tv_option.setTextColor(getContext().getResources().getColor(R.color.background_white));
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showPopUp( tv_option ,id);
                }
            }
        });

        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.go2ReleaseProvideActivity(getContext(), data.getId());
            }
        });

        tv_changeprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A price whose text is exactly "议价" blocks price editing with a warning. Any
                // other price starts the fetch, dialog and update sequence.
                if (data.getPrice().equals("议价")) {
                    ToastUtil.warn(getContext(),"议价不可已修改价格");
                } else {
                    requestUpdateprice(data.getId());

                }
            }
        });


       // Every branch sets the badge visibility explicitly, because a holder is rebound to other
       // products and would otherwise keep the previous badge. Status "0" shows ic_shenhe and "2"
       // shows ic_shenhefail. "1", any other value and an empty status all hide it.
       final String status=data.getStatus();
        if(TextUtil.isEmpty(status)){
            iv_shenhe.setVisibility(View.GONE);
        }else{
            if (status.equals("0")) {
                iv_shenhe.setVisibility(View.VISIBLE);
                iv_shenhe.setImageResource(R.mipmap.ic_shenhe);
            } else if (status.equals("1")) {
                iv_shenhe.setVisibility(View.GONE);
            } else if (status.equals("2")) {
                iv_shenhe.setVisibility(View.VISIBLE);
                iv_shenhe.setImageResource(R.mipmap.ic_shenhefail);
            } else {
                iv_shenhe.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Fetches the current price data for the product by sending {"id": id} as JSON. On success it
     * opens the price dialog; on failure it only warns. The progress dialog is closed in both
     * cases.
     */
    private void requestUpdateprice(final String id) {
        DialogUtils.showProgressDialog(getContext());
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        NetUtils.getUpdatePrice(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                UpdatePriceModel model= GsonUtil.CommonJson(res,UpdatePriceModel.class);
                // The requested id is written into the parsed model so that updatePrice later
                // sends it back with the edited values.
                model.setId(id);
                showPriceDialog(getContext(),model);

                DialogUtils.canceDialog();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(getContext(), "获取价格失败");
                DialogUtils.canceDialog();

            }
        }, getContext(), GsonUtil.GsonString(params));

    }
    /**
     * 修改价格
     * */
    private void updatePrice(UpdatePriceModel model, final Dialog dialog){
        // Sends the whole edited model as JSON. On success the price dialog closes. On error it
        // stays open with the entered values, so the user can press OK again.
        DialogUtils.showProgressDialog(getContext());

        NetUtils.updatePrice(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                dialog.dismiss();
                DialogUtils.canceDialog();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(getContext(), "修改价格失败");
                DialogUtils.canceDialog();

            }
        }, getContext(), GsonUtil.GsonString(model));

    }
    /**
     * Posts the product id, wrapped in IDParams and serialized by GsonUtil, to the off-shelf URL
     * from URLConfig. Both outcomes close the progress dialog and the popup, and only success
     * removes the row.
     */
    private void offShelve(String strId){
        DialogUtils.showProgressDialog(getContext());
        final int position = getDataPosition();
        HttpAsyncTask task = new HttpAsyncTask(getContext());
        task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String content) {
                // Requires the owner adapter to be a ShelveingAdapter. The row is removed at the
                // position read when the request was sent, only after the server confirms.
                ShelveingAdapter adapter = (ShelveingAdapter) getOwnerAdapter();
                adapter.remove(position);
                DialogUtils.canceDialog();
                ToastUtil.info(getContext(),"下架成功");
                popupWindow.dismiss();
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                // The message handed to onError is shown as is.
                ToastUtil.error(getContext(), msg);
                popupWindow.dismiss();
            }
        });
        IDParams id = new IDParams();
        id.setId(strId);
        String params = GsonUtil.BeanToGsonStr(id);
        task.execute(URLConfig.getInstance().getOffShelve(),params);
    }
    /**
     * Shows the off-shelf menu directly above the option button. On first use it also builds the
     * menu, which later calls reuse.
     */
    private void showPopUp(TextView v, final String id) {
        /*下架菜单*/
        if (popupWindow == null) {
            // 用于PopupWindow的View
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_menu_shelve, null);
            // 宽度与按钮一致
            layout.setMinimumWidth(v.getWidth());

            tv_offshelve = (TextView) layout.findViewById(R.id.tv_offshelve);

            tv_nope= (TextView) layout.findViewById(R.id.nope);
            popupWindow = new PopupWindow(layout, v.getWidth(), v.getHeight());
            popupWindow.setFocusable(true);
            // A non-null background, combined with the focusable and outside-touchable settings,
            // lets a tap outside the menu dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
        }

        // The button's screen position is read on every call, because the row may have scrolled
        // since the popup was built.
        final int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Both menu listeners are reassigned on every call, so they act on the id from the latest
        // bind rather than the one current when the popup was first created.
        tv_nope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_offshelve.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog cannot be cancelled by back or an outside tap. Only the
                // positive button starts the off-shelf request, and the negative button just
                // closes the dialog.
                new IosAlertDialog(getContext()).builder().setCancelable(false)
                        .setTitle("提示")
                        .setMsg("是否下架?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                offShelve(id);
                                popupWindow.dismiss();
                            }
                        })
                        .setNegativeButton("不了，谢谢", null)
                        .show();


            }

        }) ;


        // 在按钮正上方显示PopupWindow
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0],location[1] - popupWindow.getHeight());
        // Whenever the menu closes, this undoes the highlight set by the option button. That
        // covers an outside tap, the nope item and a confirmed off-shelf.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_option.setBackgroundColor(getContext().getResources().getColor(R.color.background_white));
                tv_option.setTextColor(getContext().getResources().getColor(R.color.textcolor35));
            }
        });
    }

    /**
     * 弹出修改价格框*/
    private void showPriceDialog(Context context,final UpdatePriceModel model) {
        // Builds a full-screen-width dialog with up to three price tiers taken from
        // model.getList(). Entered values are written back into the same model before updatePrice
        // sends it.
        final Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_price, null);

     View ll_1=view.findViewById(R.id.ll_1) ;
        TextView tv_moq1= (TextView) view.findViewById(R.id.tv_moq1) ;
        final EditText et_num1= (EditText) view.findViewById(R.id.et_num1) ;
        TextView tv_unit1= (TextView) view.findViewById(R.id.tv_unit1) ;


        View ll_2=view.findViewById(R.id.ll_2) ;
        TextView tv_moq2= (TextView) view.findViewById(R.id.tv_moq2) ;
        TextView tv_unit2= (TextView) view.findViewById(R.id.tv_unit2) ;
        final   EditText et_num2= (EditText) view.findViewById(R.id.et_num2) ;

        View ll_3=view.findViewById(R.id.ll_3) ;
        TextView tv_moq3=(TextView) view.findViewById(R.id.tv_moq3);
        final EditText et_num3= (EditText) view.findViewById(R.id.et_num3) ;
        TextView tv_unit3= (TextView) view.findViewById(R.id.tv_unit3) ;
        final EditText et_storage= (EditText) view.findViewById(R.id.et_storage) ;
        final TextView tv_storage_unit= (TextView) view.findViewById(R.id.tv_storage_unit) ;
        TextView tv_ok= (TextView) view.findViewById(R.id.tv_ok) ;
        TextView tv_cancel= (TextView) view.findViewById(R.id.tv_cancel) ;

        // These defaults remain for two or three tiers. The single-tier branch replaces them with
        // that tier's moq and unit.
        et_storage.setText(model.getNum());
        tv_storage_unit.setText(model.getNumUnit());


        // With one tier, the storage field doubles as that tier's minimum order quantity, so the
        // separate moq label is hidden.
        if(model.getList().size()==1){
            //显示一组
            ll_1.setVisibility(View.VISIBLE);

            ll_2.setVisibility(View.GONE);
            tv_moq1.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);

            et_storage.setText(model.getList().get(0).getMoq());
            tv_storage_unit.setText(model.getList().get(0).getMoqUnitName());
            et_num1.setText(model.getList().get(0).getPrice());
            tv_unit1.setText(model.getList().get(0).getPriceUnitName());
        }else if(model.getList().size()==2) {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.GONE);
            // The first tier is labelled as the starting quantity and the last as "≥". For
            // example, moq 10 with unit 斤 reads "10斤起订", and a second tier of 50 reads "≥50斤".
            tv_moq1.setText(model.getList().get(0).getMoq() + model.getList().get(0).getMoqUnitName() + "起订");
            et_num1.setText(model.getList().get(0).getPrice());
            tv_unit1.setText(model.getList().get(0).getPriceUnitName());
            tv_moq2.setText("≥" + model.getList().get(1).getMoq() + model.getList().get(1).getMoqUnitName());
            et_num2.setText(model.getList().get(1).getPrice());
            tv_unit2.setText(model.getList().get(1).getPriceUnitName());
        }else if(model.getList().size()==3) {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.VISIBLE);
            tv_moq1.setText(model.getList().get(0).getMoq() + model.getList().get(0).getMoqUnitName() + "起订");
            et_num1.setText(model.getList().get(0).getPrice());
            tv_unit1.setText(model.getList().get(0).getPriceUnitName());
            // With three tiers, the middle tier label has no prefix or suffix.
            tv_moq2.setText(model.getList().get(1).getMoq() + model.getList().get(1).getMoqUnitName());
            et_num2.setText(model.getList().get(1).getPrice());
            tv_unit2.setText(model.getList().get(1).getPriceUnitName());
            tv_moq3.setText("≥" + model.getList().get(2).getMoq() + model.getList().get(2).getMoqUnitName());
            et_num3.setText(model.getList().get(2).getPrice());
            tv_unit3.setText(model.getList().get(2).getPriceUnitName());
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The storage field is required for every tier count. Lists with zero or more than
                // three entries skip all tier checks and are sent with only num changed.
                if(TextUtil.isEmpty(et_storage.getText().toString())){
                    ToastUtil.warn(getContext(),"起订量必须填写");
                }else{

                    //商品个数
                    model.setNum(et_storage.getText().toString());
                    // With one tier, both the tier price and its moq are written, the moq coming
                    // from the storage field.
                    if(model.getList().size()==1){
                        if(TextUtil.isEmpty(et_num1.getText().toString())){
                            ToastUtil.warn(getContext(),"起订价格必须填写");
                            return;
                        }
                        model.getList().get(0).setPrice(et_num1.getText().toString());
                        model.getList().get(0).setMoq(et_storage.getText().toString());
                    }else if(model.getList().size()==2){

                        // With two or three tiers, every shown price must be filled. Only prices
                        // are written back, and each tier's moq stays as fetched.
                        if(TextUtil.isEmpty(et_num1.getText().toString())){
                            ToastUtil.warn(getContext(),"起订量必须填写");
                            return;
                        }
                        if(TextUtil.isEmpty(et_num2.getText().toString())){
                            ToastUtil.warn(getContext(),"起订量必须填写");
                            return;
                        }

                        model.getList().get(0).setPrice(et_num1.getText().toString());
                        model.getList().get(1).setPrice(et_num2.getText().toString());

                    }else if(model.getList().size()==3){

                        if(TextUtil.isEmpty(et_num1.getText().toString())){
                            ToastUtil.warn(getContext(),"起订量必须填写");
                            return;
                        }
                        if(TextUtil.isEmpty(et_num2.getText().toString())){
                            ToastUtil.warn(getContext(),"起订量必须填写");
                            return;
                        }

                        if(TextUtil.isEmpty(et_num3.getText().toString())){
                            ToastUtil.warn(getContext(),"起订量必须填写");
                            return;
                        }
                        model.getList().get(0).setPrice(et_num1.getText().toString());
                        model.getList().get(1).setPrice(et_num2.getText().toString());
                        model.getList().get(2).setPrice(et_num3.getText().toString());

                    }
                    // The dialog is passed along so that only a successful update closes it.
                    updatePrice(model,dialog);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);

        // The window attributes are set after setContentView and before show, which stretches the
        // dialog to the display width.
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
        dialog.show();

    }
}
