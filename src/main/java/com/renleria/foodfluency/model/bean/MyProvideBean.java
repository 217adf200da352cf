package com.renleria.foodfluency.model.bean;

/**
 * Row of my supplies; NewsView only uses it as a placeholder.
 */
public class MyProvideBean {
}
