package com.nd.android.im.extend.interfaces;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * An extension told of the IM component's lifecycle and events (found through the service loader or the
 * "im_lifecycle_component" meta-data).
 */
public interface IComponentLifeCycle {

    void onInit(Context context);

    void afterInit(Context context);

    void afterInitByAsyn(Context context);

    void onDestroy(Context context);

    void receiveEvent(Context context, String eventName, MapScriptable param);

    void loginEvent(Context context, MapScriptable param);

    void logOutEvent(Context context, MapScriptable param);
}
