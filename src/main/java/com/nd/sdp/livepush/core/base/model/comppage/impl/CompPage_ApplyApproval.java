/*
 * Opens the live-apply approval page of the videolive component and forwards the request's "aid"
 * and optional "sdp-biz-type" parameters as a query string. It is registered under
 * live_apply_approval.
 */
package com.nd.sdp.livepush.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public final class CompPage_ApplyApproval extends CompPage_Base {

    private static final String PAGE_NAME = "live_apply_approval";
    /**
     * Address under the videolivepush prefix; goPage builds its target from CMP_DIR instead.
     */
    private static final String PAGE_ID = CMP + PAGE_NAME;
    private static final String PAGE_PARAM_ADI = "aid";
    /**
     * 审核直播间申请
     *
     * @param context 起始Activity/Fragment的上下文
     * @param pageUri 页面url
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Without an "aid" parameter the call does nothing.
        if (pageUri != null && pageUri.getParam() != null && pageUri.getParam().containsKey(PAGE_PARAM_ADI)) {
            Object adi = pageUri.getParam().get(PAGE_PARAM_ADI);
            String url = CMP_DIR + PAGE_NAME + "?" + packParams(PAGE_PARAM_ADI, (String) adi);
            if (pageUri != null && pageUri.getParam() != null
                    && pageUri.getParam().containsKey("sdp-biz-type")) {
                url = url + "&" + packParams("sdp-biz-type", pageUri.getParam().get
                        ("sdp-biz-type"));
            }
            // Navigates through AppFactory.instance().goPage directly, while the sibling pages
            // call goPage through getIApfPage().
            AppFactory.instance().goPage(context, url);
        }
    }


    /**
     * 返回页面的PageWrapper实例
     *
     * @param context 起始Activity/Fragment的上下文
     * @param pageUri 页面url
     * @return 页面的PageWrapper实例
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // The wrapper is built from this class's fully qualified name alone.
        return new PageWrapper(getClass().getName());
    }

    /**
     * 获取组件通讯标识
     * @return 返回地址
     */
    @Override
    public String getPageName() {
        // This is the key under which CompPageFactory stores the handler.
        return PAGE_NAME;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }
}
