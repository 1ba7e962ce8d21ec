package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.module_im.im.activity.debug.BoxViewDebugActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * Registers "boxDebug". getPage wraps the BoxViewDebugActivity class name together with the
 * incoming URI. goPage starts that activity directly and ignores the URI's parameters.
 * goPageForResult keeps the inherited no-op.
 */
public class CompPage_BoxDebug extends CompPage_Base {
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper("com.nd.module_im.im.activity.debug.BoxViewDebugActivity", pageUri);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        String uri = "";
        BoxViewDebugActivity.start(context, uri);
    }

    @Override
    public String getPageName() {
        return "boxDebug";
    }
}
