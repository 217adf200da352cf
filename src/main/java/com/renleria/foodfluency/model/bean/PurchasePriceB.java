package com.renleria.foodfluency.model.bean;

/**
 * Quote received on a purchase; the fields are those of Quote.
 */
public class PurchasePriceB extends Quote {
}
