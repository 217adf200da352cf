/*
 * Presents a bottom-anchored, screen-wide menu dialog with six rows and a close icon. Each row
 * opens another screen through JumpUtil and then closes the dialog, while the close icon only
 * closes it. The constructor must build the dialog and inflate its layout before initView, since
 * every view lookup is made on that inflated view. One Dialog is created per instance and reused
 * by every show call, and show does nothing but display it.
 */
package com.renleria.foodfluency.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.widget.timeselector.Utils.ScreenUtil;

public class ReleaseDialog {
    private LinearLayout ll_release_provide;
    LinearLayout ll_release_purchase;
    LinearLayout ll_release_transfer;
    LinearLayout ll_self_puchase;
    LinearLayout ll_self_sell;
    LinearLayout ll_contact;
    ImageView iv_close;
    View mView;
    Context context;
    /**
     * This is the only Dialog for this instance, and every click handler below dismisses it.
     */
    private Dialog seletorDialog;
    public ReleaseDialog(Context context) {
        this.context = context;
        initDialog();
        initView();
    }

    private void initView() {
        ll_release_provide = (LinearLayout)mView.findViewById(R.id.ll_release_provide);
        ll_release_purchase = (LinearLayout)mView.findViewById(R.id.ll_release_purchase);
        ll_release_transfer = (LinearLayout)mView.findViewById(R.id.ll_release_transfer);
        ll_self_puchase = (LinearLayout)mView.findViewById(R.id.ll_self_puchase);
        ll_self_sell = (LinearLayout)mView.findViewById(R.id.ll_self_sell);
        ll_contact = (LinearLayout)mView.findViewById(R.id.ll_contact);
        iv_close = (ImageView)mView.findViewById(R.id.iv_close);
        // The close icon dismisses the dialog without navigating anywhere.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletorDialog.dismiss();
            }
        });
        // Each row starts its target screen with the constructor's context before dismissing, so
        // navigation still happens even though the dialog closes in the same tap.
        ll_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2ContactServiceActvity(context);
                seletorDialog.dismiss();
            }
        });
        ll_self_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2SellFoodIntroActivity(context);
                seletorDialog.dismiss();
            }
        });
        ll_self_puchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2BuyFoodIntroActivity(context);
                seletorDialog.dismiss();
            }
        });
        ll_release_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2TransferIntroActivity(context);
                seletorDialog.dismiss();
            }
        });
        ll_release_provide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2ReleaseProvideActivity(context);
                seletorDialog.dismiss();
            }
        });
        ll_release_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2ReleasePurchaseActivity(context);
                seletorDialog.dismiss();;
            }
        });
    }

    private void initDialog() {
        // The guard always passes because this runs only from the constructor, so each instance
        // inflates layout_release exactly once.
        if (seletorDialog == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.layout_release,null);
            seletorDialog = new Dialog(context, R.style.time_dialog);
            // Being cancelable lets the back key close the dialog as well as the close icon.
            seletorDialog.setCancelable(true);
            seletorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            seletorDialog.setContentView(mView);
            Window window = seletorDialog.getWindow();
            // Gravity and width are applied through the window attributes after setContentView, so
            // the dialog fills the screen width along the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            int width = ScreenUtil.getInstance(context).getScreenWidth();
            lp.width = width;
            window.setAttributes(lp);
        }
    }

    public void show() {
        seletorDialog.show();
    }
}
