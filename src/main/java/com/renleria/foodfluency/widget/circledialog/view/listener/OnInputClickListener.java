package com.renleria.foodfluency.widget.circledialog.view.listener;

import android.view.View;

/**
 * Gets the text typed into the input box and the view that was clicked.
 */
public interface OnInputClickListener {
    /**
     *点击后回调输入框内容
     *
     * @param text 输入的内容
     * @param v 视图
     */
    void onClick(String text, View v);
}
