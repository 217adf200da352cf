package com.renleria.foodfluency.model.bean.params;

/**
 * Price tier of a supply release.
 */
public class PriceParams {
}
