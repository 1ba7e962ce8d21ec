/*
 * Thin accessors over the SmartCan AppFactory: environment values such as appid and unified_url,
 * component and service configuration beans, and H5 page fragments. getH5Fragment resolves a page
 * path to a Fragment and records in its arguments whether the bottom navigation bar should show.
 * The single-argument overload hides it.
 */
package com.nd.hy.ele.common.widget.util;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * SDP工具类
 */

public class SdpUtil {

    /**
     * 获取当前应用的AppId
     *
     * @return AppId
     */
    public static String getAppId() {
        return AppFactory.instance().getEnvironment("appid");
    }

    public static String getUnifiedUrl() {
        return AppFactory.instance().getEnvironment("unified_url");
    }

    /**
     * 根据页面路径地址获取显示的Fragment<br>
     *
     * @param page 页面路径
     * @return 对应的Fragment
     */
    public static Fragment getH5Fragment(Context context, String page) {
        return getH5Fragment(context, page, false);
    }

    /**
     * 根据页面路径地址获取显示的Fragment<br>
     *
     * @param page              页面路径
     * @param showNavigationBar 是否显示下方NavigationBar
     * @return 对应的Fragment
     */
    public static Fragment getH5Fragment(Context context, String page, boolean showNavigationBar) {
        // A null fragment from the page factory is returned unchanged, with no arguments set.
        Fragment fragment = AppFactory.instance().getIApfPage().getFragment(context, new PageUri(page));
        if (null != fragment ) {
            // Arguments already on the fragment are kept and the _maf_show_navigationbar flag is
            // added to them. setArguments throws IllegalStateException once the fragment's state
            // is saved, so this must run before the fragment is attached.
            Bundle args = fragment.getArguments();
            if (null == args) {
                args = new Bundle();
            }
            args.putBoolean("_maf_show_navigationbar", showNavigationBar);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Looks up component configuration by key; getServiceBean does the same for service
     * configuration.
     */
    public static IConfigBean getComponentBean(String key) {
        return AppFactory.instance().getConfigManager().getComponentConfigBean(key);
    }

    public static IConfigBean getServiceBean(String key) {
        return AppFactory.instance().getConfigManager().getServiceBean(key);
    }

}
