package com.renleria.foodfluency.base;

/**
 * The interface Empty view.
 *
 * @param <T> the type parameter
 */
public interface EmptyView<T> {
}
