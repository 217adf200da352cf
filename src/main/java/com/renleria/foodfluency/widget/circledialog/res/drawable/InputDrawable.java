package com.renleria.foodfluency.widget.circledialog.res.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * <p>描述：输入框样式背景</p>
 * 1. 可设置输入框边框的宽,色值大小<br>
 * 1. 可设置输入框背景色<br>
 * <p>
 */
public class InputDrawable extends GradientDrawable {
    /**
     * 输入框样式构造函数
     * @param strokeWidth 输入框边框的宽度
     * @param strokeColor 输入框边框的颜色
     * @param backgroundColor 输入框背景的颜色
     */
    public InputDrawable(int strokeWidth, int strokeColor, int backgroundColor) {
        super();
        setColor(backgroundColor);
        // The fill colour is set first, then a border strokeWidth pixels wide in strokeColor. No
        // corner radius is set, so the corners stay square.
        setStroke(strokeWidth, strokeColor);
    }
}
