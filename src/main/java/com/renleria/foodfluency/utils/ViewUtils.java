/*
 * Small view helpers. They set the refresh spinner colour and swap an empty-state TextView with a
 * content view. They also show or hide two badge icons according to the codes in a label list, and
 * inflate a layout with no parent. Each helper works only on the views it is given and keeps no
 * state.
 */
package com.renleria.foodfluency.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.model.bean.LabelB;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;

import java.util.List;

public class ViewUtils {
    public static void setRefreshColor(SuperSwipeRefreshLayout srl) {
        srl.setDefaultCircleProgressColor(0xFF177F5E);
    }

    /**
     * Always paired with hideEmptyView. Each sets both views, so the empty text and the content
     * are never visible at the same time after either call.
     */
    public static void showEmptyView(TextView tv_empty, View contentView) {
        tv_empty.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    public static void hideEmptyView(TextView tv_empty, View contentView) {
        tv_empty.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty list hides both icons. Any two or more labels show both, whatever their
     * codes. With exactly one label, "220001" shows only iv_sdkc and "220002" shows only
     * iv_youxuan. Any other single code leaves both icons as they were. getCode() must not be
     * null, or equals throws.
     */
    public static void showCompanyLabel(List<LabelB> labels, ImageView iv_sdkc, ImageView iv_youxuan) {
        if (labels != null && labels.size() > 0) {
            if (labels.size() == 1) {
                if (labels.get(0).getCode().equals("220001")) {
                    iv_sdkc.setVisibility(View.VISIBLE);
                    iv_youxuan.setVisibility(View.GONE);
                } else if (labels.get(0).getCode().equals("220002")) {
                    iv_sdkc.setVisibility(View.GONE);
                    iv_youxuan.setVisibility(View.VISIBLE);
                }
            } else {
                iv_sdkc.setVisibility(View.VISIBLE);
                iv_youxuan.setVisibility(View.VISIBLE);
            }
        } else {
            iv_sdkc.setVisibility(View.GONE);
            iv_youxuan.setVisibility(View.GONE);

        }
    }

    /**
     * Same rules as showCompanyLabel, using codes "110001" and "110002", except that a single
     * unknown code hides both icons.
     */
    public static void showProductLabel(List<LabelB> labels, ImageView iv_sdyz, ImageView iv_qcdb) {
        // Example: [ "110002", "999" ] shows both icons, because once there are two or more labels
        // the count alone decides.
        if (labels != null && labels.size() > 0) {
            if (labels.size() == 1) {
                if (labels.get(0).getCode().equals("110001")) {
                    iv_sdyz.setVisibility(View.VISIBLE);
                    iv_qcdb.setVisibility(View.GONE);
                } else if (labels.get(0).getCode().equals("110002")) {
                    iv_sdyz.setVisibility(View.GONE);
                    iv_qcdb.setVisibility(View.VISIBLE);
                } else {
                    iv_sdyz.setVisibility(View.GONE);
                    iv_qcdb.setVisibility(View.GONE);
                }
            } else {
                iv_sdyz.setVisibility(View.VISIBLE);
                iv_qcdb.setVisibility(View.VISIBLE);
            }
        } else {
            iv_sdyz.setVisibility(View.GONE);
            iv_qcdb.setVisibility(View.GONE);
        }
    }


    /**
     * Because null is passed as the root, the layout_* attributes of the layout's root element are
     * not applied, and the view comes back unattached.
     */
    public static View inflate(Context context, int resourceId) {
        return LayoutInflater.from(context).inflate(resourceId, null);
    }

}
