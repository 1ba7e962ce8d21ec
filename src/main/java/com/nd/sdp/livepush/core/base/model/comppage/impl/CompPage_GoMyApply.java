/*
 * Opens the broadcast-apply page of the videolive component and is registered under
 * live_push_broadcast_apply; only the optional "sdp-biz-type" parameter is passed on.
 */
package com.nd.sdp.livepush.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public final class CompPage_GoMyApply extends CompPage_Base {

    /** 页面通讯标识 */
    private final String PAGE_NAME = "live_push_broadcast_apply";
    /** 页面地址 */
    private final String PAGE_ID = CMP + PAGE_NAME;
    /**
     * 去我的直播申请
     *
     * @param context 起始Activity/Fragment的上下文
     * @param pageUri 页面url
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        // The prefix is written out here rather than read from CMP_DIR, so reassigning CMP_DIR
        // does not change this page's target.
        String url = "cmp://com.nd.sdp.component.videolive/" + PAGE_NAME;
        if (pageUri != null && pageUri.getParam() != null
                && pageUri.getParam().containsKey("sdp-biz-type")) {
            // The query starts with "?" because no other parameter comes before it, e.g.
            // ".../live_push_broadcast_apply?sdp-biz-type=b"; without a business type, the bare
            // address is opened.
            url = url + "?" + packParams("sdp-biz-type", pageUri.getParam().get
                    ("sdp-biz-type"));
        }

        // Navigation happens even when pageUri is null.
        AppFactory.instance().getIApfPage().goPage(context, url);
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
        // The wrapper is named after this class.
        return new PageWrapper(getClass().getName());
    }

    /**
     * 获取组件通讯标识
     * @return 返回地址
     */
    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }
}
