/*
 * Callback receiving a clicked banner item's title and its position.
 */
package com.renleria.foodfluency.widget.news;

public interface ITextBannerItemClickListener {
    void onItemClick(String title, int position);
}
