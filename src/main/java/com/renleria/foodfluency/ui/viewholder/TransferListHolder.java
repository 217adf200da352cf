/*
 * Binds one transport-order row and handles its deletion. setData fills the text fields and wires
 * the delete button. Confirming in the dialog sends the row's id and a fixed type of "1" through
 * NetUtils.getDelService. On success, the row is removed from the owning TransferListAdapter at
 * the position read when the request was sent. A failed request only shows a warning and leaves
 * the row in place.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.viewmodel.TransferListModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.adapter.TransferListAdapter;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

import java.util.HashMap;

/**  运输单
 */
public class TransferListHolder extends BaseViewHolder<TransferListModel> {

    TextView tv_delivery,tv_dest,tv_category,tv_count,tv_time;
    TextView bt_delete;

    public TransferListHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_transfer_list);
        tv_delivery = (TextView) $(R.id.tv_delivery);
        tv_dest = (TextView) $(R.id.tv_dest);
        tv_category = (TextView) $(R.id.tv_category);
        tv_count= (TextView) $(R.id.tv_count);
        tv_time = (TextView) $(R.id.tv_time);
        bt_delete = (TextView) $(R.id.bt_delete);

    }

    @Override
    public void setData(final TransferListModel data) {
        // The base class is called first, before the row's own fields are filled.
        super.setData(data);
        tv_delivery.setText(data.getDeliver());
        tv_dest.setText(data.getDestination());
        tv_category.setText(data.getCategoryName());
        // The quantity and its unit name are joined with no separator, so 20 with unit "吨" shows
        // "20吨".
        tv_count.setText(data.getNum()+data.getNumUnitName());
        tv_time.setText(DateUtils.getDateStrByLong(data.getTime()));

        // The request body is built at bind time, so it always carries the id of the item most
        // recently bound to this holder.
        final HashMap<String,String> params=new HashMap<>();
        params.put("id",data.getId()+"");
        params.put("type","1");
        bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IosAlertDialog(getContext()).builder().setCancelable(false)
                        .setTitle("提示")
                        .setMsg("确定删除?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                DialogUtils.showProgressDialog(getContext());
                                // The position is captured before the request, and removal uses
                                // that index rather than re-reading it in the callback.
                                final int position = getDataPosition();
                                NetUtils.getDelService(new HttpAsyncTask.PostFormCompleteListener() {
                                    @Override
                                    public void onSuccess(String res) {
                                        ToastUtil.info(getContext(),"删除成功");
                                        DialogUtils.canceDialog();
                                        // The cast requires the owner adapter to be a
                                        // TransferListAdapter. The row disappears only after the
                                        // server reports success.
                                        TransferListAdapter adapter=
                                                (TransferListAdapter)getOwnerAdapter();
                                        adapter.remove(position);
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        // On failure, the progress dialog closes and the row
                                        // stays, so the user can try deleting again.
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
