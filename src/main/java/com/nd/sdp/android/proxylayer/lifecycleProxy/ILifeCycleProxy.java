package com.nd.sdp.android.proxylayer.lifecycleProxy;

import android.content.Context;

import java.util.Map;

/**
 * A module that follows the life of the component that hosts it.
 */
public interface ILifeCycleProxy {
    void onInit(Context context);

    void afterInit(Context context);

    void afterInitByAsyn(Context context);

    void onDestroy(Context context);

    void loginEvent(Context context, Map args);

    void logOutEvent(Context context, Map args);

    void receiveEvent(Context context, String eventName, Map args);

    void onNetworkChanged(boolean isOnline);
}
