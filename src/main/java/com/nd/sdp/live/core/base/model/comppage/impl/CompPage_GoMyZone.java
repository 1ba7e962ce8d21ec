/*
 * Page entry named live_push_my_broadcast that opens MyLiveZoneActivity with no arguments. getPage
 * wraps this class's name rather than the activity's, and the RBAC code is close_my_live_entrance.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.mmyzone.ui.MyLiveZoneActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 我的空间
 */
public final class CompPage_GoMyZone extends CompPage_Base {

    private final String PAGE_NAME = "live_push_my_broadcast";
    private final String PAGE_ID = "cmp://com.nd.sdp.component.videolive/" + PAGE_NAME;

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    public String getRbacCode() {
        return "close_my_live_entrance";
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    protected void executeGoPage(Context context, PageUri pageUri) {
        // No parameters are read, so any query on the page URI has no effect on the screen that
        // opens.
        MyLiveZoneActivity.startThisActivity(context);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {

        return new PageWrapper(getClass().getName());
    }

}
