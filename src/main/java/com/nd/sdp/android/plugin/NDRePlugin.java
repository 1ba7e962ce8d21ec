/*
 * Static entry point that forwards every activity launch to a replaceable INDReplugin. It also
 * keeps process-wide references to a plugin info provider, an app factory info provider and a
 * plugin info register. These references start out null and are filled by initPluginInfoProvider,
 * initAppfactoryInfoProvider and setPluginInfoRegister. Callers reading them through the getters
 * must allow for null until then.
 */
package com.nd.sdp.android.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.android.plugin.capability.IAppfactoryInfoProvider;
import com.nd.sdp.android.plugin.capability.INDReplugin;
import com.nd.sdp.android.plugin.capability.IPluginInfoRegister;
import com.nd.sdp.android.plugin.impl.DefaultNDRePlugin;
import com.nd.sdp.android.plugin.pinfo.IPluginInfoProvider;
import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;

import java.util.List;

/***
 * 直接提供自定义跳转方式接口
 */
public final class NDRePlugin {

    private static IPluginInfoProvider sPluginInfoProvider = null;
    private static IAppfactoryInfoProvider sAppfactoryInfoProvider = null;
    private static IPluginInfoRegister sPluginInfoRegister = null;

    /**
     * Starts as DefaultNDRePlugin, which launches through the platform directly;
     * setINDRePluginImpl swaps it for all four launch methods at once.
     */
    private static INDReplugin sINDRePluginImpl = new DefaultNDRePlugin();

    public static boolean startActivity(Context context, Intent intent) {
        return sINDRePluginImpl.startActivity(context, intent);
    }

    /**
     * The provider and plugin names are only handed on; whether they matter depends on the
     * installed implementation.
     */
    public static boolean startActivity(Context context, Intent intent, String binderProviderName, String pluginName) {
        return sINDRePluginImpl.startActivity(context, intent, binderProviderName, pluginName);
    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        return sINDRePluginImpl.startActivityForResult(activity, intent, requestCode);

    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        return sINDRePluginImpl.startActivityForResult(activity, intent, requestCode, options);

    }

    public static boolean registerNDPluginInfo(List<NDPluginInfo> pluginInfoList) {
        // Without a register set through setPluginInfoRegister, the list is dropped and false is
        // returned.
        if (sPluginInfoRegister != null) {
            return sPluginInfoRegister.registerNDPluginInfo(pluginInfoList);
        }
        return false;
    }

    /**
     * Replaces any earlier provider and returns the argument, so the call can be used inline.
     */
    public static IPluginInfoProvider initPluginInfoProvider(IPluginInfoProvider pluginInfoProvider) {
        sPluginInfoProvider = pluginInfoProvider;
        return sPluginInfoProvider;
    }

    public static IPluginInfoProvider getPluginInfoProvider() {
        return sPluginInfoProvider;
    }

    public static IAppfactoryInfoProvider initAppfactoryInfoProvider(IAppfactoryInfoProvider providerInterface) {
        sAppfactoryInfoProvider = providerInterface;
        return sAppfactoryInfoProvider;
    }

    public static IAppfactoryInfoProvider getAppfactoryInfoProvider() {
        return sAppfactoryInfoProvider;
    }

    /**
     * Expects a non-null implementation, because the launch methods call it without a null check.
     */
    public static void setINDRePluginImpl(INDReplugin INDRePluginImpl) {
        NDRePlugin.sINDRePluginImpl = INDRePluginImpl;
    }

    public static void setPluginInfoRegister(IPluginInfoRegister pluginInfoRegister) {
        sPluginInfoRegister = pluginInfoRegister;
    }
}
