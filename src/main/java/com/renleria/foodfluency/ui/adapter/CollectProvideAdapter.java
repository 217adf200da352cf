/*
 * Shows collected product offers with a name, a summary line, label icons, price with unit, logo
 * and a delete control. Delete asks for confirmation in a dialog that cannot be cancelled.
 * requestDel then sends the delete-collect request with the item id, and on success removes the
 * matching item locally and refreshes the list. The Activity passed to the constructor is the
 * context for the dialogs, the toasts and the request.
 */
package com.renleria.foodfluency.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

public class CollectProvideAdapter extends BaseQuickAdapter<Product, CollectProvideAdapter.Holder> {
    public Activity mActivity;
    public CollectProvideAdapter(Activity activity) {
        super(R.layout.item_my_collect);
        mActivity = activity;
    }

    @Override
    protected void convert(Holder helper, final Product data) {
        // An empty name is written as an empty string rather than skipped, so a reused holder
        // never keeps the previous row's name.
        if (!TextUtil.isEmpty(data.getName())) {
            helper.setText(R.id.tv_name, data.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // Each part is added only when non-empty and carries its own separator; 起订 marks the
        // minimum order and 发货 the shipping place. For example, category Rice, min count 10, unit
        // kg and place Hubei give Rice/10kg起订/Hubei发货. Without a place the text ends at 起订/.
        StringBuilder sb = new StringBuilder();
        if (!TextUtil.isEmpty(data.getCategoryName())) {
            sb.append(data.getCategoryName()+"/");
        }
        if (!TextUtil.isEmpty(data.getMinCount())) {
            sb.append(data.getMinCount());
            if (!TextUtil.isEmpty(data.getMinCountUnit())) {
                sb.append(data.getMinCountUnit());
            }
            sb.append("起订/");
        }
        if (!TextUtil.isEmpty(data.getPlace())) {
            sb.append(data.getPlace()+"发货");
        }
        helper.setText(R.id.tv_content,
                sb.toString());
        ImageView iv_sdyz = helper.getView(R.id.iv_sdyz);
        ImageView iv_qcdb = helper.getView(R.id.iv_qcdb);

        ViewUtils.showProductLabel(data.getLabel(),iv_sdyz,iv_qcdb);
        // Price and unit are joined without a space, so 5.5 and /kg give 5.5/kg. A missing unit
        // becomes an empty string, and a missing price clears the field.
        if (!TextUtil.isEmpty(data.getPrice())) {
            String priceUnit = "";
            if (!TextUtil.isEmpty(data.getPriceUnit())) {
                priceUnit = data.getPriceUnit();
            }
            helper.setText(R.id.tv_price, data.getPrice() + priceUnit);
        } else {
            helper.setText(R.id.tv_price, "");
        }
        final ImageView iv = helper.getView(R.id.iv);
        // Clearing the drawable when there is no logo keeps a recycled holder from showing another
        // product's image.
        if (!TextUtil.isEmpty(data.getLogo())) {
            ImageLoader.load(data.getLogo(), iv);
        } else {
            iv.setImageDrawable(null);
        }
        TextView tv_del = helper.getView(R.id.tv_del);
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog(data.getId());
            }
        });
    }

    private void requestDel(final String id) {
        DialogUtils.showProgressTextDialog(mActivity,"正在删除...");
        NetUtils.delCollect(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                ToastUtil.info(mActivity,"删除成功");
                // Only the first item with the deleted id is removed; if nothing matches, the list
                // stays unchanged.
                int index = -1;
                for(int i = 0;i<getData().size();i++) {
                    if (getData().get(i).getId().equals(id)) {
                        index = i;
                        break;
                    }
                }
                if (index!=-1) {
                    getData().remove(index);
                    notifyDataSetChanged();
                }

                DialogUtils.canceDialog();
            }
            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.warn(mActivity,msg);
            }
        },mActivity,id+"");
    }

    public class Holder extends BaseViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    private void delDialog(final String id) {
        new IosAlertDialog(mActivity).builder()
                .setCancelable(false)

                .setTitle("提示")
                .setMsg("确定删除?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDel(id);
                    }
                }).setNegativeButton("不了，谢谢", null)
                .show();

    }
}
