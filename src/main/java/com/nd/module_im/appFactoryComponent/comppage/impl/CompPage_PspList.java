/*
 * Opens the PSP list screen from the given context, ignoring any parameters in the page URI, and
 * reports a fixed page name.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.content.Intent;

import com.nd.module_im.psp.ui.activity.PspListActivity;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * PSP列表页面
 */
public class CompPage_PspList extends CompPage_Base {
    public static final String  PAGE_CHAT_ID = "cmp://com.nd.social.im/psplist";
    private static final String PAGE_PSP_LIST = "psplist";

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // No flags are added, unlike the settings page, so the context has to be able to start an
        // activity by itself.
        context.startActivity(new Intent(context, PspListActivity.class));
    }

    @Override
    public String getPageName() {
        return PAGE_PSP_LIST;
    }
}
