/*
 * Binds a BuySellFoodM to a row showing category, quantity and time, and deletes it after
 * confirmation. The delete button opens a non-cancelable dialog. Its positive button shows a
 * progress dialog and posts the id with type 3 through NetUtils.getDelService. On success the
 * progress dialog closes and the row is removed from the owning adapter; on failure the dialog
 * closes and a warning toast is shown.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.viewmodel.BuySellFoodM;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.adapter.SellFoodListAdapter;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

import java.util.HashMap;

public class SellFoodListHolder extends BaseViewHolder<BuySellFoodM> {
    TextView tv_category = $(R.id.tv_category);
    TextView tv_num = $(R.id.tv_num);
    TextView tv_time = $(R.id.tv_time);
    TextView bt_delete = $(R.id.bt_delete);
    public SellFoodListHolder(ViewGroup parent) {
        super(parent, R.layout.item_sell_food);
    }

    @Override
    public void setData(BuySellFoodM data) {
        tv_category.setText(data.getCategoryName());
        // Quantity and unit name are joined with no separator.
        tv_num.setText(data.getNum()+data.getNumUnitName());
        tv_time.setText(DateUtils.getDateStrByLong(data.getTime()));

        // The map is built on each bind and captured by the listener, so the request always
        // carries the currently bound id.
        final HashMap<String, String> params = new HashMap<>();
        params.put("id", data.getId()+"");
        // Besides the id, the request carries the fixed type value 3; getDelService receives both
        // as one JSON string.
        params.put("type","3");
        bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built anew on each tap. With cancelable off and a null negative
                // listener, only the positive button starts the request.
                new IosAlertDialog(getContext()).builder()
                        .setCancelable(false)
                        .setTitle("提示")
                        .setMsg("确定删除?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The progress dialog opened here is closed in both callbacks by
                                // DialogUtils.canceDialog.
                                DialogUtils.showProgressTextDialog(getContext(),"正在删除...");
                                final int position = getDataPosition();
                                NetUtils.getDelService(new HttpAsyncTask.PostFormCompleteListener() {
                                    @Override
                                    public void onSuccess(String res) {
                                        ToastUtil.info(getContext(),"删除成功");
                                        DialogUtils.canceDialog();
                                        // The owner adapter must be a SellFoodListAdapter, or the
                                        // cast throws. The position is read when the delete is
                                        // confirmed.
                                        SellFoodListAdapter adapter = (SellFoodListAdapter) getOwnerAdapter();
                                        adapter.remove(position);

                                    }

                                    // On failure the row stays in the list; the callback's message
                                    // is not shown, only a fixed warning toast.
                                    @Override
                                    public void onError(String msg) {
                                        DialogUtils.canceDialog();
                                        ToastUtil.warn(getContext(),"删除失败");
                                    }
                                },getContext(),GsonUtil.GsonString(params));
                            }
                        })
                        .setNegativeButton("不了，谢谢", null)
                        .show();
            }
        });
    }
}
