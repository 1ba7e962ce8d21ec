/*
 * Opens the auditable detail page of one application in the videolive component; the factory
 * registers it under live_apply_detail_auditable. goPage passes "aid" on in the query string,
 * followed by "sdp-biz-type" when that is given.
 */
package com.nd.sdp.livepush.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public final class CompPage_ApplyAuditDetail extends CompPage_Base {

    /** 页面通讯标识 */
    private static final String PAGE_NAME = "live_apply_detail_auditable";
    /** 页面地址 */
    private static final String PAGE_ID = CMP + PAGE_NAME;
    /** 页面带有adi的key */
    private static final String PAGE_PARAM_ADI = "aid";

    /**
     * 审核直播间申请
     *
     * @param context 起始Activity/Fragment的上下文
     * @param pageUri 页面url
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        // pageUri, its parameter map and the "aid" key must all exist; otherwise no navigation
        // happens.
        if (pageUri != null && pageUri.getParam() != null && pageUri.getParam().containsKey(PAGE_PARAM_ADI)) {
            Object adi = pageUri.getParam().get(PAGE_PARAM_ADI);
            String url = CMP_DIR + PAGE_NAME + "?" + packParams(PAGE_PARAM_ADI, (String) adi);
            if (pageUri != null && pageUri.getParam() != null
                    && pageUri.getParam().containsKey("sdp-biz-type")) {
                // Adding business type x then yields "...?aid=7&sdp-biz-type=x"; the business type
                // is optional, but the id is not.
                url = url + "&" + packParams("sdp-biz-type",
                        pageUri.getParam().get("sdp-biz-type"));
            }
            AppFactory.instance().getIApfPage().goPage(context, url);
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
        // Each call returns a new wrapper, named by this class's fully qualified name.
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

    /**
     * 页面返回具体实现
     *
     * @param pageUri 页面url
     * @param callBackListener 页面返回的接监听
     */
    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }

}
