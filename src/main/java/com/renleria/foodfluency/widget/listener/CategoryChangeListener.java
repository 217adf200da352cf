/*
 * Callback that receives a MarketBean when the category changes.
 */
package com.renleria.foodfluency.widget.listener;

import com.renleria.foodfluency.model.bean.MarketBean;

public interface CategoryChangeListener {
    void changeCategory(MarketBean bean);
}
