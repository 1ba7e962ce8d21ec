/*
 * Maps the "debugMain" page to DebugMainActivity: getPage passes the page URI into the wrapper,
 * while goPage starts the activity through its start helper and ignores the URI.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.module_im.im.activity.debug.DebugMainActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * Debug主页面
 *
 */
public class CompPage_DebugMain extends CompPage_Base {

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(DebugMainActivity.class.getName(), pageUri);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        DebugMainActivity.start(context);
    }

    @Override
    public String getPageName() {
        return "debugMain";
    }
}
