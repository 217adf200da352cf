/*
 * Shows a bottom-anchored, screen-wide dialog with two optional rows whose visibility depends on
 * the codes of the labels passed to show. The constructor inflates the layout and builds the
 * dialog first, then looks up the rows and wires the finish button, because those lookups need the
 * inflated view. The same Dialog is reused for every show call, so row visibility set by one call
 * stays until a later call changes it.
 */
package com.renleria.foodfluency.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.LabelB;
import com.renleria.foodfluency.widget.timeselector.Utils.ScreenUtil;

import java.util.List;

public class ProductTagDialog {
    TextView tv_finish;
    View mView;
    Context context;
    private Dialog seletorDialog;
    LinearLayout ll_qcdb;
    LinearLayout ll_sdyz;

    public ProductTagDialog(Context context) {
        this.context = context;
        initDialog();
        initView();
    }

    private void initView() {
        tv_finish = (TextView)mView.findViewById(R.id.tv_finish);
        ll_qcdb = (LinearLayout)mView.findViewById(R.id.ll_qcdb);
        ll_sdyz = (LinearLayout)mView.findViewById(R.id.ll_sdyz);
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletorDialog.dismiss();
            }
        });
    }

    private void initDialog() {
        // This runs only from the constructor, so the dialog is always null here and is built once
        // per instance.
        if (seletorDialog == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.layout_product_tag,null);
            seletorDialog = new Dialog(context, R.style.time_dialog);
            seletorDialog.setCancelable(true);
            seletorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            seletorDialog.setContentView(mView);
            Window window = seletorDialog.getWindow();
            // Bottom gravity together with a width equal to the screen width makes the dialog span
            // the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            int width = ScreenUtil.getInstance(context).getScreenWidth();
            lp.width = width;
            window.setAttributes(lp);
        }
    }

    public void show(List<LabelB> label) {
        // A single label shows only the row matching its code, two or more labels show both rows
        // whatever their codes, and a null or empty list hides both.
        if (label != null && label.size() > 0) {
            if (label.size() == 1) {
                if (label.get(0).getCode().equals("110001")) {
                    ll_sdyz.setVisibility(View.VISIBLE);
                    ll_qcdb.setVisibility(View.GONE);
                } else if (label.get(0).getCode().equals("110002")) {
                    ll_sdyz.setVisibility(View.GONE);
                    ll_qcdb.setVisibility(View.VISIBLE);
                }
            } else {
                ll_sdyz.setVisibility(View.VISIBLE);
                ll_qcdb.setVisibility(View.VISIBLE);
            }
        }else {
            ll_sdyz.setVisibility(View.GONE);
            ll_qcdb.setVisibility(View.GONE);
        }
        seletorDialog.show();
    }
}
