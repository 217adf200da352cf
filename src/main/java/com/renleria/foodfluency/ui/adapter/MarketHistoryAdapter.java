package com.renleria.foodfluency.ui.adapter;

import android.content.Context;

import com.renleria.foodfluency.model.bean.MarketPriceBean;

import java.util.List;

/**
 * Prices of the day picked in the history calendar, in the rows of the detail's price list.
 */
public class MarketHistoryAdapter extends MarketDetailAdapter {

    public MarketHistoryAdapter(List<MarketPriceBean> list, Context context) {
        super(list, context);
    }
}
