/*
 * Binds one buy record to a row, showing its category name, its quantity followed by the unit, and
 * its formatted time. The delete button opens a confirm dialog that cannot be cancelled.
 * Confirming calls requestDel, which shows a progress dialog and posts the id and type as a JSON
 * string to the delete service. On success it removes this row from the owning adapter. On failure
 * it only closes the progress dialog and shows a warning.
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
import com.renleria.foodfluency.ui.adapter.BuyFoodListAdapter;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

import java.util.HashMap;

public class BuyFoodListHolder extends BaseViewHolder<BuySellFoodM> {
    TextView tv_category = $(R.id.tv_category);
    TextView tv_num = $(R.id.tv_num);
    TextView tv_time = $(R.id.tv_time);
    TextView bt_delete = $(R.id.bt_delete);

    public BuyFoodListHolder(ViewGroup parent) {
        super(parent, R.layout.item_buy_food);
    }

    @Override
    public void setData(BuySellFoodM data) {
        tv_category.setText(data.getCategoryName());
        // The quantity and unit are joined with no separator, so a num of 5 and a unit of "kg"
        // display as "5kg".
        tv_num.setText(data.getNum() + data.getNumUnitName());
        tv_time.setText(DateUtils.getDateStrByLong(data.getTime()));
        // The map is built on each bind and captured by the click listener, so a tap sends the id
        // of the item bound at that time. Prefixing an empty string turns the id into a string.
        final HashMap<String,String> params=new HashMap<>();
        params.put("id",""+data.getId());
        params.put("type","2");
        bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog(params);
            }
        });
    }
    private void requestDel(HashMap params){
        // Both callbacks close this progress dialog, so any new result path must also call
        // canceDialog.
        DialogUtils.showProgressDialog(getContext());
        final int position = getDataPosition();
        NetUtils.getDelService(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.info(getContext(),"删除成功");
                DialogUtils.canceDialog();
                BuyFoodListAdapter adapter=(BuyFoodListAdapter) getOwnerAdapter();
                // The position is read when the delete is confirmed, not when the response
                // arrives. The cast requires the owner adapter to be a BuyFoodListAdapter.
                adapter.remove(position);
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.warn(getContext(),"删除失败");
            }
        },getContext(),GsonUtil.GsonString(params));
    }
    private void delDialog(final HashMap params){
        // Only the positive button leads to requestDel. The negative button is given no listener.
        new IosAlertDialog(getContext()).builder().setCancelable(false).setTitle("提示").setMsg("确定删除?").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDel(params);
            }
        }).setNegativeButton("不了，谢谢", null).show();
    }
}
