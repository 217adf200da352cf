/*
 * Shows an update prompt whose title and content come from the constructor, and whose behaviour
 * depends on whether the update is forced (isUpdate equal to 1). initDialog must run before
 * initView, because initView both finds views in the inflated layout and sets cancelability on the
 * dialog. A forced prompt hides the ll_update row, cannot be cancelled and stays open after the
 * update tap. Otherwise the row is shown, the dialog can be cancelled and the update tap also
 * closes it. Tapping update calls the UpdateListener unless setIsClick(true) has been called, in
 * which case an error toast is shown instead.
 */
package com.renleria.foodfluency.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.utils.ToastUtil;

public class UpdateDialog {
    View mView;
    Context context;
    LinearLayout ll_update;
    TextView tv_title;
    TextView tv_content;
    ImageView iv_no_update;
    ImageView iv_update;
    String mTitle;
    String mContent;
    boolean mIsUpdate;
    private Dialog seletorDialog;
    UpdateListener mListener;
    boolean isClicked = false;
    public UpdateDialog(Context context,String title,String content,int isUpdate) {
        this.context = context;
        mTitle = title;
        mContent = content;
        // Any value other than 1, such as 0 or a negative number, counts as not forced.
        if (isUpdate == 1) {
            mIsUpdate = true;
        }else {
            mIsUpdate = false;
        }
        initDialog();
        initView();
    }
    public void setIsClick(boolean flag){
        isClicked = flag;
    }
    private void initView() {
        ll_update = (LinearLayout)mView.findViewById(R.id.ll_update);
        tv_title = (TextView)mView.findViewById(R.id.tv_title);
        tv_content = (TextView)mView.findViewById(R.id.tv_content);
        iv_no_update = (ImageView)mView.findViewById(R.id.iv_no_update);
        iv_update = (ImageView)mView.findViewById(R.id.iv_update);
        tv_title.setText(mTitle);
        tv_content.setText(mContent);
        if (mIsUpdate){
            ll_update.setVisibility(View.GONE);
            // This overrides the cancelable true that initDialog set.
            seletorDialog.setCancelable(false);
        }else {
            ll_update.setVisibility(View.VISIBLE);
            seletorDialog.setCancelable(true);
        }
        L.d("udateDialog","misUpdate:"+mIsUpdate);
        iv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is used without a check, so setUpdateListener must be called before
                // the user can tap update.
                if (!isClicked){
                    mListener.update();
                }else {
                    ToastUtil.error(context,"正在更新....");
                }
                L.d("updateDialog","updateClick");
                // A forced prompt stays open, so later taps reach the isClicked check above again.
                if (!mIsUpdate){
                    seletorDialog.dismiss();
                }
            }
        });
        iv_no_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletorDialog.dismiss();
            }
        });
    }

    private void initDialog() {
        if (seletorDialog == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.dialog_update,null);
            seletorDialog = new Dialog(context);
            seletorDialog.setCancelable(true);
            seletorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            seletorDialog.setContentView(mView);
        }
    }


    public void show() {
        seletorDialog.show();
    }

    public void setUpdateListener(UpdateListener listener) {
        mListener = listener;
    }

    public interface UpdateListener {
        void update();
    }
}
