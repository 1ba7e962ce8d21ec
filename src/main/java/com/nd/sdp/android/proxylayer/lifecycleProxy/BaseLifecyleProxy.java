package com.nd.sdp.android.proxylayer.lifecycleProxy;

import android.content.Context;

import java.util.Map;

/**
 * Empty hooks; a module overrides the ones it needs.
 */
public abstract class BaseLifecyleProxy implements ILifeCycleProxy {

    @Override
    public void onInit(Context context) {
    }

    @Override
    public void afterInit(Context context) {
    }

    @Override
    public void afterInitByAsyn(Context context) {
    }

    @Override
    public void onDestroy(Context context) {
    }

    @Override
    public void loginEvent(Context context, Map args) {
    }

    @Override
    public void logOutEvent(Context context, Map args) {
    }

    @Override
    public void receiveEvent(Context context, String eventName, Map args) {
    }

    @Override
    public void onNetworkChanged(boolean isOnline) {
    }
}
