/*
 * Handles the "GroupShare_Test" page: goPage starts the test activity directly, and getPage
 * returns a wrapper naming that activity class with no extra data.
 */
package com.nd.anroid.im.groupshare.component.page.impl;

import android.content.Context;

import com.nd.anroid.im.groupshare.component.GroupShareTestActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 用于测试的页面
 */
public class ComponentPage_Test extends ComponentPage_Base {

    /**
     * The factory registers and finds this name in lower case.
     */
    private static final String PAGE_TEST = "GroupShare_Test";

    @Override
    public void goPage(Context pContext, PageUri pageUri) {
        GroupShareTestActivity.start(pContext);
    }

    @Override
    public PageWrapper getPage(Context pContext, PageUri pageUri) {
        return new PageWrapper("com.nd.anroid.im.groupshare.component.GroupShareTestActivity", null);
    }

    @Override
    public String getPageName() {
        return PAGE_TEST;
    }
}
