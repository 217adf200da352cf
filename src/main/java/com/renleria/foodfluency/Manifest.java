/*
 * Holds a custom permission name as a constant inside a nested class.
 */
package com.renleria.foodfluency;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.renleria.foodfluency.permission.JPUSH_MESSAGE";
    }
}
