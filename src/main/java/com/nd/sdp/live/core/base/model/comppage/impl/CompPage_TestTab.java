/*
 * Page entry named test_tab that opens SmartLiveTestTabActivity. goPage is overridden to start it
 * directly and ignores the page URI, and getPage wraps the activity's class name with a null URI.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.live.impl.temp.SmartLiveTestTabActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * TestTabActivity
 *
 */

public class CompPage_TestTab extends CompPage_Base {

    /**
     * 页面编号
     */
    private final String PAGE_TEST_TAB = "test_tab";

    @Override
    public void executeGoPage(Context context, final PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

        // Only the context is passed, so parameters on the page URI never reach the tab screen.
        SmartLiveTestTabActivity.start(context);
    }

    @Override
    public String getPageName() {

        return PAGE_TEST_TAB;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {

        return new PageWrapper(SmartLiveTestTabActivity.class.getName(), null);
    }

}
