/*
 * Opens the live_push_my_broadcast page of the videolive component, forwarding the request's
 * "sdp-biz-type" as the only query parameter when it is present.
 */
package com.nd.sdp.livepush.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 我的APP
 */
public final class CompPage_GoMyZone extends CompPage_Base {

    /** 页面参数：aid */
    private final String PAGE_PARAM_ADI = "aid";

    /** 页面通讯识别标识 */
    private final String PAGE_NAME = "live_push_my_broadcast";
    /** 页面地址 */
    private final String PAGE_ID = CMP + PAGE_NAME;

    /**
     * 去我的直播页面
     *
     * @param context 起始Activity/Fragment的上下文
     * @param pageUri 页面url
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Built from a literal prefix, not from CMP_DIR.
        String url = "cmp://com.nd.sdp.component.videolive/" + PAGE_NAME;
        if (pageUri != null && pageUri.getParam() != null
                && pageUri.getParam().containsKey("sdp-biz-type")) {
            url = url + "?" + packParams("sdp-biz-type", pageUri.getParam().get
                    ("sdp-biz-type"));
        }
        // Navigation happens even for a null pageUri, in which case the bare address is used.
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
        // Returns a new wrapper named after this class.
        return new PageWrapper(getClass().getName());
    }

    /**
     * 获取组件通讯标识
     *
     * @return 返回地址
     */
    @Override
    public String getPageName() {
        // The factory registers the handler under this name.
        return PAGE_NAME;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }
}
