/*
 * Bottom-anchored dialog, as wide as the screen, that shows the company tag rows for a list of
 * labels. The constructor first builds the dialog and inflates mView, then finds the rows in
 * mView. That order is required, because initView reads mView. show sets the visibility of the two
 * rows from the label codes and then shows the same reused dialog, so a later show starts from the
 * row states left by the previous call. The dialog closes from the finish text or, since it is
 * cancelable, by back or an outside tap.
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

/**
 * 底部弹出对话框
 */
public class CompanyTagDialog {
    private Dialog seletorDialog;
    Context context;
    View mView;
    TextView tv_finish;
    LinearLayout ll_youxuan;
    LinearLayout ll_sdkc;

    public CompanyTagDialog(Context context) {
        this.context = context;
        initDialog();
        initView();
    }

    private void initView() {
        tv_finish = (TextView) mView.findViewById(R.id.tv_finish);
        ll_youxuan = (LinearLayout) mView.findViewById(R.id.ll_youxuan);
        ll_sdkc = (LinearLayout) mView.findViewById(R.id.ll_sdkc);
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seletorDialog.dismiss();
            }
        });
    }

    /**
     * The null check is true on the only call, from the constructor. FEATURE_NO_TITLE is requested
     * before setContentView.
     */
    private void initDialog() {
        if (seletorDialog == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.layout_company_tag, null);
            seletorDialog = new Dialog(context, R.style.time_dialog);
            seletorDialog.setCancelable(true);
            seletorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            seletorDialog.setContentView(mView);
            Window window = seletorDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // Only the width is overridden, set to the screen width in pixels. The height comes
            // from the layout and the time_dialog style.
            WindowManager.LayoutParams lp = window.getAttributes();
            int width = ScreenUtil.getInstance(context).getScreenWidth();
            lp.width = width;
            window.setAttributes(lp);
        }
    }

    /**
     * Uses the same code rules as ViewUtils.showCompanyLabel. A single unknown code leaves both
     * rows as the previous call left them. For example, show(["220002"]) followed by show(["999"])
     * still shows only ll_youxuan. getCode() must not be null.
     */
    public void show(List<LabelB> labels) {
        if (labels != null && labels.size() > 0) {
            if (labels.size() == 1) {
                if (labels.get(0).getCode().equals("220001")) {
                    ll_sdkc.setVisibility(View.VISIBLE);
                    ll_youxuan.setVisibility(View.GONE);
                } else if (labels.get(0).getCode().equals("220002")) {
                    ll_sdkc.setVisibility(View.GONE);
                    ll_youxuan.setVisibility(View.VISIBLE);
                }
            } else {
                ll_sdkc.setVisibility(View.VISIBLE);
                ll_youxuan.setVisibility(View.VISIBLE);
            }
        } else {
            ll_sdkc.setVisibility(View.GONE);
            ll_youxuan.setVisibility(View.GONE);
        }
        // The same Dialog instance is shown each time, so show can be called again after a
        // dismiss.
        seletorDialog.show();
    }
}
