/*
 * Subclasses the support-library FileProvider unchanged, giving the app its own provider class.
 */
package com.renleria.foodfluency.model.net.update1;

import android.support.v4.content.FileProvider;

public class UpdateProvider extends FileProvider {
}
