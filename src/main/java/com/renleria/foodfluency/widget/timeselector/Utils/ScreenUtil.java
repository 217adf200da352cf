package com.renleria.foodfluency.widget.timeselector.Utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {
    private Context context;

    private ScreenUtil(Context context) {
        this.context = context;
    }

    /**
     * A light wrapper around the given context; nothing is cached between calls.
     */
    public static ScreenUtil getInstance(Context context) {
        return new ScreenUtil(context);
    }

    /**
     * Width in pixels, read each time so a rotation is taken into account.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
