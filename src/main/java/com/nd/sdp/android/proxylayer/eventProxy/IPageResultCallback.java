package com.nd.sdp.android.proxylayer.eventProxy;

import android.app.Activity;

/**
 * Where a page opened for a result reports back.
 */
public interface IPageResultCallback {
    int getRequestCode();

    Activity getActivityContext();
}
