/*
 * Implements the IComponentLifeCycle callbacks with empty bodies, so a component class can extend
 * it and override only the init, destroy, event, login or logout hooks it needs while the others
 * do nothing.
 */
package com.nd.module_im.appFactoryComponent;

import android.content.Context;

import com.nd.android.im.extend.interfaces.IComponentLifeCycle;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class ComponentLifeCycleAdapter implements IComponentLifeCycle {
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
    public void receiveEvent(Context context, String s, MapScriptable mapScriptable) {

    }

    @Override
    public void loginEvent(Context context, MapScriptable mapScriptable) {

    }

    @Override
    public void logOutEvent(Context context, MapScriptable mapScriptable) {

    }
}
