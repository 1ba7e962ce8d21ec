/*
 * Declares the contract for setting an activity's window status bar color, to a default or to a
 * given color.
 */
package com.nd.smartcan.appfactory.utils;

import android.app.Activity;

public interface IStatusBarUtils {

    void setDefaultWindowStatusBarColor(Activity activity);

    void setWindowStatusBarColor(Activity activity, int color);
}
