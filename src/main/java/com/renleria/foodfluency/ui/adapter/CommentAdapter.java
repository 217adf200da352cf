/*
 * Lists comments with author name, time, avatar, expandable text, like count and a like icon. The
 * icon is gray when getIsPraise is 0 and red otherwise. Tapping the icon needs a logged-in user,
 * then toggles the like through the server: praise when not liked, cancePraise when liked. The
 * item's flag and count change, and the row refreshes, only after a successful response. An error
 * just closes the progress dialog and leaves the item as it was.
 */
package com.renleria.foodfluency.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.CommentBean;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.shapeimage.mask.PorterCircularImageView;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, CommentAdapter.Holder> {
    public Activity mActivity;
    public CommentAdapter(Activity activity) {
        super(R.layout.item_comment_list);
        mActivity = activity;
    }

    @Override
    protected void convert(final Holder helper,final CommentBean data) {
        helper.setText(R.id.tv_username,data.getUserName());
        helper.setText(R.id.tv_time,data.getUpdateTime());
        final PorterCircularImageView iv = helper.getView(R.id.iv_head);

        final ExpandableTextView etv = helper.getView(R.id.etv_content);
        etv.setText(data.getContent());
        // Prefixing an empty string passes the count as text.
        helper.setText(R.id.tv_num, ""+data.getNum());
        if (data.getIsPraise()==0) {
            helper.setImageResource(R.id.iv_zan,R.mipmap.ic_gray_zan);
        } else {
            helper.setImageResource(R.id.iv_zan,R.mipmap.ic_red_zan);
        }
        ImageLoader.load(data.getUserAvatar(),iv);
        final ImageView iv_zan = helper.getView(R.id.iv_zan);
        iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isLogin returns false the tap ends here and no request is sent.
                if (!DigestUtils.isLogin(mActivity)) {
                    return;
                }

                // The choice reads the bound item's current flag, which the success handlers
                // update, so the next tap sends the opposite request.
                if (data.getIsPraise()==0) {
                    //如果没点赞
                    DialogUtils.showProgressDialog(mActivity);
                    NetUtils.praise(new HttpAsyncTask.PostFormCompleteListener() {
                        @Override
                        public void onSuccess(String res) {
                            DialogUtils.canceDialog();
                            //变为已经点赞
                            data.setIsPraise(1);
                            if (iv_zan!=null) {
                                iv_zan.setImageResource(R.mipmap.ic_red_zan);
                            }
                            data.setNum(data.getNum()+1);
                            helper.setText(R.id.tv_num, ""+data.getNum());
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String msg) {
                            DialogUtils.canceDialog();
                        }
                    },mActivity,data.getId()+"");
                } else {
                    DialogUtils.showProgressDialog(mActivity);
                    NetUtils.cancePraise(new HttpAsyncTask.PostFormCompleteListener() {
                        @Override
                        public void onSuccess(String res) {
                            DialogUtils.canceDialog();
                            //变为未点赞
                            data.setIsPraise(0);
                            if (iv_zan!=null) {
                                iv_zan.setImageResource(R.mipmap.ic_gray_zan);
                            }
                            data.setNum(data.getNum()-1);
                            helper.setText(R.id.tv_num, ""+data.getNum());
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String msg) {
                            DialogUtils.canceDialog();
                        }
                    },mActivity,data.getId()+"");
                }
            }
        });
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
}
