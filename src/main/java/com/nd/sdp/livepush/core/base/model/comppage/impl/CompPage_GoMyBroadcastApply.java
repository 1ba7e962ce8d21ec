/*
 * Opens the live_push_my_broadcast_apply page of the videolive component and copies every
 * parameter of the incoming request, unchanged, into its query string.
 */
package com.nd.sdp.livepush.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

/**
 * 直播申请
 */
public class CompPage_GoMyBroadcastApply extends CompPage_Base {

    /** 页面通讯标识 */
    private final String PAGE_NAME = "live_push_my_broadcast_apply";
    /** 页面地址 */
    private final String PAGE_ID = CMP + PAGE_NAME;

    /**
     * 跳转到直播申请列表界面(直播申请页面)，原样转发所有参数
     *
     * @param context 起始Activity/Fragment的上下文
     * @param pageUri 页面url
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        // The prefix is hard-coded; it equals CMP_DIR's initial value but does not depend on it.
        String url = "cmp://com.nd.sdp.component.videolive/" + PAGE_NAME;
        if (pageUri != null && pageUri.getParam() != null) {
            // Counts entries so that only the first one gets "?" and every later one gets "&".
            int i = 0;
            // The order follows the map's entry-set iteration, e.g. {aid=1, sdp-biz-type=b} may
            // give "...?aid=1&sdp-biz-type=b"; an empty or missing map leaves the bare address.
            for (Map.Entry item : pageUri.getParam().entrySet()) {
                if (0 == i) {
                    url = url + "?" + packParams((String) item.getKey(), (String) item.getValue());
                } else {
                    url = url + "&" + packParams((String) item.getKey(), (String) item.getValue());
                }
                i++;
            }
        }
        // The page opens whether or not any parameter was given.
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
        // The wrapper is named by this class.
        return new PageWrapper(getClass().getName());
    }

    /**
     * 获取组件通讯标识
     *
     * @return 返回地址
     */
    @Override
    public String getPageName() {
        // Lookup key in CompPageFactory.
        return PAGE_NAME;
    }

    /**
     * 页面返回具体实现
     *
     * @param pageUri          页面url
     * @param callBackListener 页面返回的接监听
     */
    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }
}
