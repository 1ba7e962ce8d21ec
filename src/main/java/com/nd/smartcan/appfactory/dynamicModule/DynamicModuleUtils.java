/*
 * Answers whether dynamic delivery applies and wraps Play Core split installs for a component. Two
 * checks read the host's build setup: an app option and a manifest meta-data flag. Two more read
 * the enable_dynamic_delivery property of a component's config, found directly or through a
 * provider's owning component. The rest query or install modules, converting the component id with
 * componentId2ModuleName first and returning early when that module is already installed.
 */
package com.nd.smartcan.appfactory.dynamicModule;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ProviderInfo;

import java.util.Arrays;

public final class DynamicModuleUtils {

    private static final String TAG = DynamicModuleUtils.class.getSimpleName();

    public static final String COM_ANDROID_VENDING_SPLITS_REQUIRED =
            "com.android.vending.splits.required";
    public static final String ENABLE_DYNAMIC_DELIVERY = "enable_dynamic_delivery";

    /**
     * 当前宿主 App 是否打的是 app bundle 包
     */
    public static boolean isAppBundleEnabled() {
        Object isAppBundleEnable = AppFactory.instance().getOption("is_open_bundle");
        Log.i(TAG, "isAppBundleEnabled = " + isAppBundleEnable);
        // A missing option or a value of any other type counts as false.
        if (isAppBundleEnable instanceof Boolean) {
            return (Boolean) isAppBundleEnable;
        }
        return false;
    }

    /**
     * 当前宿主 App 是否是可以安装 app bundle 的 (支持 dynamic module 功能)
     */
    public static boolean isSplitsRequired() {
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle or key gives false, as does a failed package lookup
            // below.
            return appInfo.metaData != null
                    && appInfo.metaData.getBoolean(COM_ANDROID_VENDING_SPLITS_REQUIRED);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isDynamicModuleByComId(String comId){
        if(comId==null){
            return false;
        }
        // A component without config, or without the property, is not treated as dynamic.
        IConfigBean bean = AppFactory.instance().getConfigManager().getComponentConfigBean(comId, false);
        if(bean!=null){
            return bean.getPropertyBool(ENABLE_DYNAMIC_DELIVERY, false);
        }
        return false;
    }
    public static boolean isDynamicModuleByProvider(String providerName){
        if(providerName==null){
            return false;
        }
        // The provider is mapped to the component that declares it, and that component's config
        // decides; an unknown provider or missing config gives false.
        ProviderInfo providerInfo = AppFactory.instance().getApfPrivate().getApfData().getProvider(providerName);
        if(providerInfo!=null){
            IConfigBean bean = AppFactory.instance().getConfigManager().getComponentConfigBean(providerInfo.getComId(), false);
            if(bean!=null){
                return bean.getPropertyBool(ENABLE_DYNAMIC_DELIVERY, false);
            }
        }

        return false;
    }
    /**
     * 对应的 component 是已经安装的的 dynamic module
     *
     * @param context     当前上下文
     * @param componentId 组件 id
     */
    public static boolean isDynamicModuleInstalled(Context context, String componentId) {
        if (context == null || componentId == null) {
            return false;
        }
        // 在安装 Apk 之前，先判断当前是否已经安装过该 module
        String moduleName = componentId2ModuleName(componentId);
        SplitInstallManager manager = SplitInstallManagerFactory.create(
                context);
        // Only modules already installed on the device count; one that is still downloading is
        // reported as not installed.
        if (manager.getInstalledModules().contains(moduleName)) {
            Log.i(TAG, "dynamic module " + componentId + " is already installed");
            return true;
        }
        return false;
    }

    /**
     * 安装指定组件 id 对应的 dynamic module apk
     *
     * @param context     当前上下文
     * @param componentId 组件 id
     * @param listener    apk 下载安装回调监听器
     */
    public static void installDynamicModule(Context context, String componentId,
                                            SplitInstallStateUpdatedListener listener) {
        if (context == null || componentId == null) {
            return;
        }
        if (DynamicModuleUtils.isDynamicModuleInstalled(context, componentId)) {
            Log.i(TAG, "模块已安装，无需下载");
            return;
        }
        SplitInstallManager manager = SplitInstallManagerFactory.
                create(context);
        // The listener, if given, is registered before the request starts; this method keeps no
        // reference to it for removal.
        if (listener != null) {
            manager.registerListener(listener);
        }
        String moduleName = componentId2ModuleName(componentId);
        SplitInstallRequest request =
                SplitInstallRequest
                        .newBuilder()
                        .addModule(moduleName)
                        .build();
        // The returned task is not observed here, so the caller learns the outcome only through
        // the listener, if one was given.
        manager.startInstall(request);
    }

    public static void deferInstallDynamicModule(Context context, String componentId) {
        if (context == null || componentId == null) {
            return;
        }
        if (DynamicModuleUtils.isDynamicModuleInstalled(context, componentId)) {
            Log.i(TAG, "模块已安装，无需下载");
            return;
        }

        SplitInstallManager manager = SplitInstallManagerFactory.
                create(context);
        // deferredInstall asks Play to install the module later in the background, with no
        // listener or progress reporting.
        manager.deferredInstall(Arrays.asList(componentId2ModuleName(componentId)));
    }

    /**
     * cai-mainpage_no_modifier  ->  cai___mainpage__no__modifier
     */
    public static String componentId2ModuleName(String componentId) {
        // Null or empty ids give null. Underscores are doubled first so the triple underscores
        // produced for hyphens are not doubled again, and dots become single underscores; for
        // example "a_b-c.d" becomes "a__b___c_d".
        if (!TextUtils.isEmpty(componentId)) {
            return componentId.replace("_", "__").
                    replace("-", "___").
                    replace(".", "_");
        }
        return null;
    }
}
