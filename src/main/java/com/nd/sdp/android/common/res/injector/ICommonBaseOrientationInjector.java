/*
 * One hook that receives an Activity in order to set its screen orientation.
 */
package com.nd.sdp.android.common.res.injector;

import android.app.Activity;

public interface ICommonBaseOrientationInjector {
    void setOrientation(Activity activity);
}
