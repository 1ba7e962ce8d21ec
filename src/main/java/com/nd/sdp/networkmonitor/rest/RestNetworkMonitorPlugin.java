/*
 * Registers a RestDaoInterceptor with SecurityDelegate as an application interceptor when the
 * mix-gateway component's "enabled" property is true, and keeps the open IP passed to sync in a
 * static field read by getOpenIp. register creates at most one interceptor per plugin instance.
 */
package com.nd.sdp.networkmonitor.rest;

import android.content.Context;
import android.text.TextUtils;

import com.nd.apm.bridge.ILoaderBridge;
import com.nd.sdp.networkmonitor.base.INetworkMonitorPlugin;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.security.SecurityDelegate;

/**
 * OpenIp兼容插件
 *
 */

public class RestNetworkMonitorPlugin implements INetworkMonitorPlugin {

    private static String openIp;
    /**
     * Stays null until register succeeds and prevents a second registration from the same
     * instance.
     */
    RestDaoInterceptor restDaoInterceptor = null;
    private String COMPONENT_MIX_GATE_WAY_ID = "com.nd.sdp.component.mix-gateway-biz";
    private final String PROPERTY_DEBUG = "enabled";

    @Override
    public void register(Context context, ILoaderBridge bridge) {

        if (isMixGateWayEnable() && restDaoInterceptor == null && bridge != null) {
            restDaoInterceptor = new RestDaoInterceptor(context, bridge);
            SecurityDelegate.getInstance().registerApplicationInterceptor(restDaoInterceptor);
        }
    }

    /**
     * Does nothing, so an interceptor registered earlier stays in place.
     */
    @Override
    public void unregister(Context context) {

    }

    @Override
    public void sync(Context context, String openIp) {
        RestNetworkMonitorPlugin.openIp = openIp;
    }

    /**
     * Any exception, such as a missing component config, leaves the result false.
     */
    public boolean isMixGateWayEnable() {
        boolean enable = false;
        try {
            enable = AppFactory.instance().getConfigManager().getComponentConfigBean(COMPONENT_MIX_GATE_WAY_ID)
                    .getPropertyBool(PROPERTY_DEBUG, false);
        } catch (Exception ignore) {

        }
        return enable;
    }

    public static String getOpenIp() {
        // A null or empty open IP is returned as "".
        return TextUtils.isEmpty(openIp) ? "" : openIp;
    }

}
