/*
 * Registers the apply-form page under the name live_push_my_broadcast_apply. When opened, it reads
 * an optional event parameter from the page URI and launches SubmitApplyFormActivity with it.
 * getPage wraps this class's own name, not the activity's, and getRbacCode supplies the code
 * close_live_apply_entrance.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.mapply.ui.SubmitApplyFormActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 我要报名
 */
public class CompPage_GoMyBroadcastApply extends CompPage_Base {

    private final String PAGE_NAME = "live_push_my_broadcast_apply";
    private final String PAGE_ID = "cmp://com.nd.sdp.component.videolive/" + PAGE_NAME;

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    public String getRbacCode() {
        return "close_live_apply_entrance";
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    protected void executeGoPage(Context context, PageUri pageUri) {
        // Starts empty so the activity always gets a non-null event: a null URI, a null parameter
        // map or a missing key all leave it empty.
        String event = "";
        if (null != pageUri
                && null != pageUri.getParam()
                && pageUri.getParam().containsKey("event")) {

            event = pageUri.getParam().get("event");
        }

        // The map can hold the event key with a null value, so null is turned into an empty string
        // here as well.
        SubmitApplyFormActivity.startThisActivityByCMP(context, event != null ? event : "");
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {

        return new PageWrapper(getClass().getName());
    }

}
