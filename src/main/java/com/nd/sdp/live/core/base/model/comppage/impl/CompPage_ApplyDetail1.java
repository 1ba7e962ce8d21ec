/*
 * Opens the read-only application detail screen for the application id in the aid parameter; with
 * the base pass code no permission check runs.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.live.impl.mapply.ui.ApplyFormDetailActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 申请表详情（可见）
 */
public final class CompPage_ApplyDetail1 extends CompPage_Base {
    private final String PAGE_NAME = "live_apply_detail_readable";
    private final String PAGE_ID = CMP + PAGE_NAME;
    private final String PAGE_PARAM_ADI = "aid";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Wraps this handler's own class name, not the detail activity's.
        return new PageWrapper(CompPage_ApplyDetail1.this.getClass().getName());
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {

    }

    @Override
    protected void executeGoPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            return;
        }
        // aid stays null if the parameters or the key are missing, and the detail activity is
        // still started with that null id.
        String aid = null;
        if (null != pageUri.getParam() && pageUri.getParam().containsKey(PAGE_PARAM_ADI)) {
            aid = pageUri.getParam().get(PAGE_PARAM_ADI);
        }

        ApplyFormDetailActivity.startThisActivity(context, aid);
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }


}
