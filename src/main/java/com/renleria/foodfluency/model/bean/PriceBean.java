package com.renleria.foodfluency.model.bean;

import com.renleria.foodfluency.model.bean.params.PriceStrategy;

/**
 * Price tier of a supply detail; the fields are those of PriceStrategy.
 */
public class PriceBean extends PriceStrategy {
}
