/*
 * Serves the queryUserDevices route for the multi-online device screen in two ways. goPage starts
 * MultiOnlineActivity directly, while getPage returns a PageWrapper that names the same activity
 * by its fully qualified class name.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.module_im.im.activity.MultiOnlineActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 统一组件协议跳转页面
 * cmp://com.nd.social.im/queryUserDevices
 */
public class CompPage_MultiOnline extends CompPage_Base {
    private static final String PAGE_MULTI_ONLINE_SETTING = "queryUserDevices";

    public CompPage_MultiOnline() {
        super();
    }

    @Override
    public void goPage(Context context, PageUri uri) {
        MultiOnlineActivity.start(context);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri uri) {
        // The class is named as a string, so renaming or moving MultiOnlineActivity requires
        // updating this text as well.
        return new PageWrapper("com.nd.module_im.im.activity.MultiOnlineActivity");
    }

    @Override
    public String getPageName() {
        return PAGE_MULTI_ONLINE_SETTING;
    }
}
