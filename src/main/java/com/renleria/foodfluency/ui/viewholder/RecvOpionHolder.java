/*
 * Binds one IntentionModel to a list row and lets the user delete it. setData fills the text
 * fields, toggles the cancel marker and wires the delete button to delDialog. Confirming in that
 * dialog calls requestDel, which posts the row's id as JSON through NetUtils.getDelIntention. A
 * progress dialog stays up while the request runs. On success the row is removed from the owning
 * adapter; on failure only a warning toast is shown and the row stays.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.viewmodel.IntentionModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.adapter.RecvOpionAdapter;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.HashMap;

public class RecvOpionHolder extends BaseViewHolder<IntentionModel> {
    TextView tv_name = $(R.id.tv_name);
    TextView tv_category = $(R.id.tv_category);
    TextView tv_num = $(R.id.tv_num);
    TextView tv_time = $(R.id.tv_time);
    TextView tv_company = $(R.id.tv_company);
    TextView bt_delete = $(R.id.bt_delete);
    ImageView iv_cancel = $(R.id.iv_cancel);

    public RecvOpionHolder(ViewGroup parent) {
        super(parent, R.layout.item_recv_opion_list);
    }

    @Override
    public void setData(IntentionModel data) {
        tv_name.setText(data.getName());
        tv_category.setText(data.getCaretoryName());
        // Quantity and unit name are joined with no separator, so 50 and kg read as 50kg.
        tv_num.setText(data.getPurchaseNum()+data.getPurchaseNumUnitName());
        String time = data.getTime();
        // An empty time shows a single space instead of calling the date formatter.
        if (TextUtil.isEmpty(time)){
            tv_time.setText(" ");
        }else {
            tv_time.setText(DateUtils.getDateStrByLong(time));
        }
        tv_company.setText(data.getCompanyName());

        // The map is rebuilt on every bind and captured by the new click listener, so a reused row
        // always deletes the id it currently shows.
        final HashMap<String, String> params =new HashMap<>();
        params.put("id", ""+data.getId());
        bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog(params);
            }
        });
        // Both branches set visibility because rows are reused; without the GONE branch a marker
        // from an earlier row would stay visible.
        if (data.getStatus()==6){//已取消
            iv_cancel.setVisibility(View.VISIBLE);
        }else{
            iv_cancel.setVisibility(View.GONE);
        }

    }

    /**
     * 请求删除
     */
    private void requestDel(final HashMap params) {
        // Both callbacks close this dialog with DialogUtils.canceDialog, next to their toast.
        DialogUtils.showProgressTextDialog(getContext(),"正在删除...");
        final int position = getDataPosition();
        NetUtils.getDelIntention(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                ToastUtil.info(getContext(),"删除成功");
                DialogUtils.canceDialog();
                // The owner adapter must be a RecvOpionAdapter, or the cast throws. The row
                // position is read when the delete is confirmed, not when the response arrives.
                RecvOpionAdapter adapter = (RecvOpionAdapter) getOwnerAdapter();
                adapter.remove(position);
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.warn(getContext(),"删除失败");
            }
        },getContext(),GsonUtil.GsonString(params));
    }

    /**
     * 删除弹出框
     * @param params
     */
    private void delDialog(final HashMap params) {
        // Cancelable is turned off and the negative button gets a null listener, so only the
        // positive button leads to requestDel.
        new IosAlertDialog(getContext()).builder()
                .setCancelable(false)
                .setTitle("提示")
                .setMsg("确定删除?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDel(params);
                    }
                })
                .setNegativeButton("不了，谢谢", null)
                .show();
    }
}
