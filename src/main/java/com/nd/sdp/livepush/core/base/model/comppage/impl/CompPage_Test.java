/*
 * Page with the name "live_push_test_broadcast"; goPage and goPageForResult do nothing, and
 * getPage returns null.
 */
package com.nd.sdp.livepush.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public final class CompPage_Test extends CompPage_Base {
    private final static String PAGE_NAME = "live_push_test_broadcast";
    private final static String PAGE_ID = "cmp://com.nd.sdp.component.videolivepush/"+ PAGE_NAME;

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }
}
