/*
 * Shows one product in a collected list and lets the user delete it. setData fills the name, a
 * summary line, the price, the label icons and the logo, then rebinds the delete button to the
 * current item's id. A tap opens a confirm dialog. Confirming calls requestDel, which shows a
 * progress dialog, sends the id through NetUtils.delCollect and, on success, removes the row from
 * the owning adapter. Both callbacks close the progress dialog.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.ui.adapter.MyCollectAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.shapeimage.mask.PorterShapeImageView;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

public class MyCollectHolder extends BaseViewHolder<Product> {

    TextView tv_name;
    TextView tv_content;
    TextView tv_price;
    ImageView iv_qcdb;
    ImageView iv_sdyz;
    PorterShapeImageView iv;
    TextView tv_del;

    public MyCollectHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_collect);
        tv_name = $(R.id.tv_name);
        tv_content = $(R.id.tv_content);
        tv_price = $(R.id.tv_price);
        iv_qcdb = $(R.id.iv_qcdb);
        iv_sdyz = $(R.id.iv_sdyz);
        iv = $(R.id.iv);
        tv_del = $(R.id.tv_del);
    }

    @Override
    public void setData(final Product data) {
        super.setData(data);
        if(!TextUtil.isEmpty(data.getName())){
            tv_name.setText(data.getName());
        }else{
            tv_name.setText("");
        }
        // Category, minimum order and shipping place are each appended only when non-empty. For
        // example, 水果, 10, 箱 and 山东 give 水果/10箱起订/山东发货, and with no place the text ends in a
        // trailing slash.
        StringBuilder sb = new StringBuilder();
        if(!TextUtil.isEmpty(data.getCategoryName())){
            sb.append(data.getCategoryName()+"/");
        }

        if(!TextUtil.isEmpty(data.getMinCount())){
            sb.append(data.getMinCount());
            if(!TextUtil.isEmpty(data.getMinCountUnit())){
                sb.append(data.getMinCountUnit());
            }
            sb.append("起订/");
        }
        if(!TextUtil.isEmpty(data.getPlace())){
            sb.append(data.getPlace()+"发货");
        }
        tv_content.setText(sb.toString());

        ViewUtils.showProductLabel(data.getLabel(),iv_sdyz,iv_qcdb);

        // The unit is shown only beside a price, and an empty price clears the view, so a recycled
        // row keeps no old value.
        if(!TextUtil.isEmpty(data.getPrice())){
            String priceUnit = "";
            if(!TextUtil.isEmpty(data.getPriceUnit())){
                priceUnit=data.getPriceUnit();
            }
            tv_price.setText(data.getPrice()+priceUnit);
        }else{
            tv_price.setText("");
        }
        // With no logo the placeholder resource is set, replacing any image left from a previous
        // binding of this recycled row.
        if(!TextUtil.isEmpty(data.getLogo())){
            ImageLoader.load(data.getLogo(),iv);
        }else{
            iv.setImageResource(R.mipmap.ic_holder_load);
        }
        //删除
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind and captures this binding's data, so the
                // id sent matches the item currently shown.
                delDialog(data.getId());
            }
        });
    }

    private void requestDel(String id){
        // The progress dialog opened here is closed by canceDialog in both onSuccess and onError.
        DialogUtils.showProgressTextDialog(getContext(),"正在删除...");
        final int position = getDataPosition();
        NetUtils.delCollect(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                ToastUtil.info(getContext(),"删除成功");
                // The owning adapter must be a MyCollectAdapter or this cast fails. The position
                // is read when the delete is confirmed, not when the response arrives.
                MyCollectAdapter adapter = (MyCollectAdapter) getOwnerAdapter();
                adapter.remove(position);
                DialogUtils.canceDialog();
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                // On failure the row stays in the list and the server's message is shown as a
                // warning.
                ToastUtil.warn(getContext(),msg);
            }
        },getContext(),""+id);
    }

    private void delDialog(final String id){
        // The dialog is built with setCancelable(false), and the negative button has no listener,
        // so only the positive button starts requestDel with the captured id.
        new IosAlertDialog(getContext()).builder()
                .setCancelable(false)
                .setTitle("提示")
                .setMsg("确定删除?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDel(id);
                    }
                })
                .setNegativeButton("不了，谢谢", null)
                .show();
    }
}
