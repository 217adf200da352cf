/*
 * Binds one off-shelf product row: it shows name, price with unit, stock, a shortened place, the
 * logo and a formatted time, and wires three actions. The shelve button asks for confirmation and
 * then posts the item id to the shelve endpoint. The option button highlights itself and opens a
 * small popup over it whose delete entry asks again and then posts the id to the delete endpoint.
 * Both requests show a progress dialog and, on success, remove the row from the owning
 * OffShelveAdapter at the position read when the request started. The popup and its two text views
 * are built on first use and reused by later binds of the same holder.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.params.IDParams;
import com.renleria.foodfluency.model.bean.viewmodel.ShelveingB;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.adapter.OffShelveAdapter;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.Date;

public class OffShelveHolder extends BaseViewHolder<ShelveingB> {
    private TextView tv_option;
    private TextView tv_shelve;
    private TextView tv_name;
    private TextView tv_price;
    private TextView tv_count;
    private TextView tv_place;
    TextView tv_time;
    private ImageView iv;
    TextView tv_change;
    /**
     * Created lazily by showPopUp on its first call and kept afterwards; tv_offshelve and tv_nope
     * are assigned only at that moment, so they stay null until the popup has been opened once.
     */
    PopupWindow popupWindow;
    private TextView tv_offshelve;
    private TextView tv_nope;

    public OffShelveHolder(ViewGroup parent) {
        super(parent, R.layout.item_off_shelve);
        tv_option = $(R.id.tv_option);
        tv_shelve = $(R.id.tv_shelve);
        tv_name = $(R.id.tv_name);
        tv_price = $(R.id.tv_price);
        tv_count = $(R.id.tv_count);
        tv_place = $(R.id.tv_place);
        tv_time = $(R.id.tv_time);
        iv = $(R.id.iv);
        tv_change = $(R.id.tv_change);
    }

    @Override
    public void setData(ShelveingB data) {
        tv_name.setText(data.getName());
        String priceUnit = data.getPriceUnit();
        // Price and unit are joined directly, so price 5 with unit "/kg" shows "5/kg"; when
        // TextUtil.isEmpty reports the unit empty it is replaced with "" so only the price is
        // shown.
        if (TextUtil.isEmpty(priceUnit)) {
            priceUnit = "";
        }
        tv_price.setText(data.getPrice() + priceUnit);
        tv_count.setText(data.getStock());
        // Places longer than 11 characters are cut to their first 9 followed by "..", so a
        // 12-character place shows 9 characters plus ".."; places of 10 or 11 characters are shown
        // whole.
        if (data.getPlace().length() > 11) {
            tv_place.setText(data.getPlace().substring(0, 9) + "..");
        } else {
            tv_place.setText(data.getPlace());
        }
        ImageLoader.load(data.getLogo(), iv);
        // getTime must hold epoch milliseconds as a decimal string, because Long.parseLong throws
        // NumberFormatException for anything else, including null.
        String time = DateUtils.getDateStr(new Date(Long.parseLong(data.getTime())));
        tv_time.setText(time);

        // All three listeners are replaced on every bind and capture this id, so a recycled row
        // acts on the item it was last bound to.
        final String id = data.getId() + "";

        tv_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight stays while the popup is open; the dismiss listener set in
                // showPopUp restores the normal colors.
                tv_option.setBackgroundColor(getContext().getResources().getColor(R.color.main_color));
                tv_option.setTextColor(getContext().getResources().getColor(R.color.background_white));
                showPopUp(tv_option, id);
            }
        });

        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2ReleaseProvideActivity(getContext(), data.getId() + "");
            }
        });


        tv_shelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled by touching outside it, and only the positive
                // button triggers shelve; the negative button has no listener and only closes the
                // dialog.
                new IosAlertDialog(getContext()).builder().setCancelable(false).setTitle("提示")
                        .setMsg("是否上架?").setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shelve(id);
                    }
                }).setNegativeButton("不了，谢谢", null).show();

            }
        });


    }

    /**
     * 删除 供应
     */

    private void delProvide(final String str_id) {
        new IosAlertDialog(getContext()).builder().setCancelable(false).setTitle("提示").setMsg("确定删除?")
                .setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DialogUtils.showProgressTextDialog(getContext(), "正在删除...");
                        // The adapter position is read when the user confirms, and onSuccess
                        // removes whatever row is at that index when the response arrives.
                        final int position = getDataPosition();
                        HttpAsyncTask task = new HttpAsyncTask<>(getContext());
                        task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
                            @Override
                            public void onSuccess(String res) {
                                // The cast requires this holder to be owned by an
                                // OffShelveAdapter; any other owner causes a ClassCastException
                                // here.
                                OffShelveAdapter adapter = (OffShelveAdapter) getOwnerAdapter();
                                adapter.remove(position);
                                ToastUtil.info(getContext(), "删除成功");
                                DialogUtils.canceDialog();
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtil.error(getContext(), msg);
                                DialogUtils.canceDialog();
                            }
                        });
                        IDParams id = new IDParams();
                        id.setId(str_id);
                        // Only the id field of IDParams is set before GsonUtil turns it into the
                        // JSON body that is posted to the delete URL.
                        String params = GsonUtil.BeanToGsonStr(id);
                        task.execute(URLConfig.getInstance().getDelProvide(), params);
                    }
                }).setNegativeButton("不了，谢谢", null).show();
    }

    /**
     * 上架
     */

    private void shelve(final String str_id) {
        // Confirmation was already asked in the shelve button's dialog, so this method starts the
        // request straight away and follows the same progress, position and removal steps as the
        // delete flow.
        DialogUtils.showProgressTextDialog(getContext(), "正在上架...");
        final int position = getDataPosition();
        HttpAsyncTask task = new HttpAsyncTask<>(getContext());
        task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                ToastUtil.info(getContext(), "上架成功");
                OffShelveAdapter adapter = (OffShelveAdapter) getOwnerAdapter();
                adapter.remove(position);
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.error(getContext(), msg);
            }
        });
        IDParams id = new IDParams();
        id.setId(str_id);
        String params = GsonUtil.BeanToGsonStr(id);
        task.execute(URLConfig.getInstance().getShelve(), params);
    }


    private void showPopUp(TextView v, final String str_id) {

        // Width and height are taken from the option button on the first call only, so later size
        // changes of the button do not resize the popup.
        if (popupWindow == null) {

            View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_off_shelve, null);
            layout.setMinimumWidth(v.getWidth());
            tv_offshelve = (TextView) layout.findViewById(R.id.tv_offshelve);
            tv_nope = (TextView) layout.findViewById(R.id.nope);

            popupWindow = new PopupWindow(layout, v.getWidth(), v.getHeight());
            // A background drawable, here a transparent ColorDrawable, lets the focusable popup be
            // dismissed by outside touches and back presses on platform versions that require one.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }
        // The click listeners are set again on every call so that delete uses the str_id of the
        // current bind and not the one from when the popup was first built.
        tv_offshelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delProvide(str_id);
                popupWindow.dismiss();
            }
        });

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        tv_nope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Because the popup is as tall as the button, subtracting its height puts it directly
        // above the button; a button whose top is at screen y 800 and which is 60 tall gives a
        // popup at y 740.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());

        // Any dismissal, whether from the nope entry, the delete entry or an outside touch,
        // restores the button colors that were changed in the option click.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_option.setBackgroundColor(getContext().getResources().getColor(R.color.background_white));
                tv_option.setTextColor(getContext().getResources().getColor(R.color.textcolor35));
            }
        });

    }

}
