/*
 * Shows one product in a sample list and lets the user delete it. setData fills the name, a
 * summary of category, minimum order and shipping place, the price, the label icons and the logo,
 * then rebinds the delete button. Deleting goes through a confirm dialog to requestDel, which
 * passes the item's id and type as strings to NetUtils.delSample and removes the row from the
 * owning adapter on success. A progress dialog covers the request and is closed in either
 * callback.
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
import com.renleria.foodfluency.ui.adapter.MySampleAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.shapeimage.mask.PorterShapeImageView;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

public class MySampleHolder extends BaseViewHolder<Product> {

    TextView tv_name;
    TextView tv_content;
    TextView tv_price;
    ImageView iv_qcdb;
    ImageView iv_sdyz;
    PorterShapeImageView iv;
    TextView tv_del;

    public MySampleHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_sample);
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
        // Each part is appended only when non-empty. For example, category 水果, minimum 5, unit 斤
        // and no place give 水果/5斤起订/, with the trailing slash kept.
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
        // A unit is shown only together with a price. With no price, the text view is
        // cleared.
        if(!TextUtil.isEmpty(data.getPrice())){
            String priceUnit = "";
            if(!TextUtil.isEmpty(data.getPriceUnit())){
                priceUnit=data.getPriceUnit();
            }
            tv_price.setText(data.getPrice()+priceUnit);
        }else{
            tv_price.setText("");
        }
        ViewUtils.showProductLabel(data.getLabel(),iv_sdyz,iv_qcdb);

        // An empty logo falls back to the placeholder resource, so a recycled row does not keep
        // the previous product's picture.
        if(!TextUtil.isEmpty(data.getLogo())){
            ImageLoader.load(data.getLogo(),iv);
        }else{
            iv.setImageResource(R.mipmap.ic_holder_load);
        }

        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the type into its string form, so 1 becomes "1". The listener
                // is reset on each bind so it carries this row's id and type.
                delDialog(data.getId(),data.getType()+"");
            }
        });
    }

    private void requestDel(String id,String type){
        // This uses the plain progress dialog with no message, and canceDialog closes it in both
        // callbacks.
        DialogUtils.showProgressDialog(getContext());
        final int position = getDataPosition();
        NetUtils.delSample(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                ToastUtil.info(getContext(),"删除成功");
                // The owning adapter must be a MySampleAdapter. The position is taken when the
                // delete is confirmed.
                MySampleAdapter adapter = (MySampleAdapter) getOwnerAdapter();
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
        },getContext(),""+id,type);
    }

    private void delDialog(final String id,final String type){
        // The dialog is built with setCancelable(false) and a negative button with no listener.
        // Only the positive button calls requestDel with the captured id and type.
        new IosAlertDialog(getContext()).builder()
                .setCancelable(false)
                .setTitle("提示")
                .setMsg("确定删除?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDel(id,type);
                    }
                })
                .setNegativeButton("不了，谢谢", null)
                .show();
    }
}
