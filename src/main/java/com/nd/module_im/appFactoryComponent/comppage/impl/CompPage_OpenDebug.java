/*
 * Handles the openDebug route by switching on the gesture library's debug overlay instead of
 * opening a page, then confirming with a toast.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.alexvasilkov.gestures.internal.GestureDebug;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 统一组件协议跳转页面
 * cmp://com.nd.social.im/openDebug
 */
public class CompPage_OpenDebug extends CompPage_Base {
    public static final String PAGE_CHAT_ID = "cmp://com.nd.social.im/openDebug";
    private static final String PAGE_OPEN_DEBUG = "openDebug";

    public CompPage_OpenDebug() {
        super();
    }

    @Override
    public void goPage(Context context, PageUri uri) {
        // This sets a static, process-wide flag, and no path in this class turns the overlay off
        // again.
        GestureDebug.setDrawDebugOverlay(true);
        ToastUtils.display(context, "debug is open");
    }

    @Override
    public String getPageName() {
        return PAGE_OPEN_DEBUG;
    }
}
