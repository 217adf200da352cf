/*
 * Binds an IntentionModel to a list row and deletes it after confirmation. setData fills name,
 * category, quantity and time, then gives the delete button a listener that opens a non-cancelable
 * dialog. Confirming shows a progress dialog and posts the id as JSON through
 * NetUtils.getDelIntention. On success the dialog closes and the row is removed from the owning
 * adapter; on failure the dialog closes and a warning toast is shown, leaving the row.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.viewmodel.IntentionModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.adapter.SendOpionAdapter;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.HashMap;

public class SendOpionHolder extends BaseViewHolder<IntentionModel> {
    TextView tv_name = $(R.id.tv_name);
    TextView tv_category = $(R.id.tv_category);
    TextView tv_num = $(R.id.tv_num);
    TextView tv_time = $(R.id.tv_time);
    TextView bt_delelte = $(R.id.bt_delelte);

    public SendOpionHolder(ViewGroup parent) {
        super(parent, R.layout.item_send_opion_list);
    }

    @Override
    public void setData(IntentionModel data) {
        tv_name.setText(data.getName());
        tv_category.setText(data.getCaretoryName());
        // Quantity and unit name are joined with no separator, so 50 and kg read as 50kg.
        tv_num.setText(data.getPurchaseNum()+data.getPurchaseNumUnitName());
        String time = data.getTime();
        // An empty time becomes the string 0, so the formatter still runs and the row shows
        // whatever it produces for zero instead of a blank.
        if (TextUtil.isEmpty(data.getTime())){
            time="0";
        }
        tv_time.setText(DateUtils.getDateStrByLong(time));

        // The map holds only the id and is captured by the listener set on this bind, so a reused
        // row deletes the id it currently shows.
        final HashMap<String, String> map = new HashMap<>();
        map.put("id", data.getId()+"");
        bt_delelte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelable is off and the negative button gets a null listener, so only the
                // positive button starts the delete.
                new IosAlertDialog(getContext()).builder()
                        .setCancelable(false)
                        .setTitle("提示")
                        .setMsg("确定删除?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both callbacks close this progress dialog with
                                // DialogUtils.canceDialog.
                                DialogUtils.showProgressTextDialog(getContext(),"正在删除...");
                                final int position = getDataPosition();
                                // The body is the map serialized by GsonUtil.GsonString, holding
                                // only the id.
                                NetUtils.getDelIntention(new HttpAsyncTask.PostFormCompleteListener() {
                                    @Override
                                    public void onSuccess(String res) {
                                        ToastUtil.info(getContext(),"删除成功");
                                        DialogUtils.canceDialog();
                                        // The owner adapter must be a SendOpionAdapter, or the
                                        // cast throws. The position is read when the delete is
                                        // confirmed, not at bind time.
                                        SendOpionAdapter adapter = (SendOpionAdapter) getOwnerAdapter();
                                        adapter.remove(position);
                                    }

                                    // On failure the row stays and only a fixed warning toast is
                                    // shown; msg is not used.
                                    @Override
                                    public void onError(String msg) {
                                        DialogUtils.canceDialog();
                                        ToastUtil.warn(getContext(),"删除失败");
                                    }
                                },getContext(),GsonUtil.GsonString(map));
                            }
                        })
                        .setNegativeButton("不了，谢谢", null)
                        .show();
            }
        });
    }
}
