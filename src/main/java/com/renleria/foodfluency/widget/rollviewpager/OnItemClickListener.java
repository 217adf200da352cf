/*
 * Callback that receives the position of the clicked carousel item.
 */
package com.renleria.foodfluency.widget.rollviewpager;

/**
 * item点击接口
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
