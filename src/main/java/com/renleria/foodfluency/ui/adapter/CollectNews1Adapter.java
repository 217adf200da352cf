/*
 * Shows saved news items with title, read count, update time and logo, plus a delete control.
 * Tapping delete opens a confirmation that cannot be dismissed by cancelling; confirming calls
 * requestDel. requestDel shows a progress dialog and sends the cancel-collect request for that id.
 * On success it removes the matching item and refreshes the list; on error it closes the dialog
 * and shows the returned message.
 */
package com.renleria.foodfluency.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.IosAlertDialog;

public class CollectNews1Adapter extends BaseQuickAdapter<NewsBean, CollectNews1Adapter.Holder> {
    public CollectNews1Adapter() {
        super(R.layout.item_collect_news);
    }

    @Override
    protected void convert(Holder helper, final NewsBean data) {
        helper.setText(R.id.tv_title, data.getTitle());
        // Appends the word for "reads" to the count, so a count of 12 shows as 12阅读.
        helper.setText(R.id.tv_looktime, data.getLookTime()+"阅读");
        helper.setText(R.id.tv_time, data.getUpdateTime());
        ImageView iv = helper.getView(R.id.iv);
        ImageLoader.load(data.getLogo(), iv);
        TextView tv_del = helper.getView(R.id.tv_del);
        // Set again on every bind, replacing the previous listener, so a reused holder deletes the
        // item it currently shows.
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog(data.getId());
            }
        });

    }





    private void requestDel(final String id) {
        DialogUtils.showProgressTextDialog(mContext,"正在删除...");
        NetUtils.cancelCollect(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                ToastUtil.info(mContext,"删除成功");
                // Finds the first item whose id equals the deleted id. If no item matches, index
                // stays -1 and the list is left unchanged.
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
                ToastUtil.warn(mContext,msg);
            }
        },mContext,id+"");
    }

    /**
     * Adds nothing to BaseViewHolder and only names the holder type in the adapter's generic
     * signature.
     */
    public class Holder extends BaseViewHolder {
        public Holder(View view) {
            super(view);
        }
    }
    private void delDialog(final String id) {
        new IosAlertDialog(mContext).builder()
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
