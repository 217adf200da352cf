/*
 * Callbacks for an update's start, percent progress, success or failure.
 */
package com.renleria.foodfluency.model.net.update1;

public interface UpdateProgressListener {
    void start();
    void update(int percent);
    void success();
    void error();
}
