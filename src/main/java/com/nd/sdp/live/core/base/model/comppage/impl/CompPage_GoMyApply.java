/*
 * Opens the my-applications screen after the inherited goPage checks the close_live_apply_entrance
 * permission; the uri's parameters are not used.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.live.impl.mapply.ui.MyApplyActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 跳我的申请页面
 */
public final class CompPage_GoMyApply extends CompPage_Base {
    /**
     * Requests for live_push_broadcast_apply, in any letter case, reach this handler through the
     * factory.
     */
    private final String PAGE_NAME = "live_push_broadcast_apply";
    private final String PAGE_ID = CMP + PAGE_NAME;


    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(CompPage_GoMyApply.this.getClass().getName());
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {

    }

    @Override
    public String getRbacCode() {
        return "close_live_apply_entrance";
    }

    @Override
    protected void executeGoPage(Context context, PageUri pageUri) {
        // Runs when the permission check grants access or fails with an error; a denied check
        // shows a message instead.
        MyApplyActivity.startThisActivity(context);
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

}
