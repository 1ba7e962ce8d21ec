/*
 * Opens the live playback screen for the broadcast id in the bid parameter, after the inherited
 * goPage checks the close_watch_live permission. getFullCmp builds the matching component address
 * for a given id.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 跳转直播详情界面
 */
public final class CompPage_GoLivePage extends CompPage_Base {

    private static final String PAGE_CMP = CMP + "live_detail";
    private static final String PAGE_PARM_BID = "bid";

    private static final String PAGE_INDEX = "live_detail";


    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Names the playback activity by its full class name, unlike handlers that wrap their own
        // class.
        return new PageWrapper("com.nd.sdp.live.impl.play.SmartLivePlayActivity");
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {

    }

    @Override
    public String getRbacCode() {
        return "close_watch_live";
    }

    @Override
    protected void executeGoPage(Context context, PageUri pageUri) {
        // Defaults to an empty string, not null, when the uri, its parameters or the bid key are
        // missing.
        String bid = "";
        if (null != pageUri && null != pageUri.getParam()) {
            if (pageUri.getParam().containsKey(PAGE_PARM_BID)) {
                try {
                    bid = pageUri.getParam().get(PAGE_PARM_BID);
                } catch (NumberFormatException exception) {
                    AppDebugUtils.loges(getClass().getSimpleName(), exception);
                }
            }
        }
        SmartLivePlayActivity.startLivePlay(context, bid);
    }

    public static String getFullCmp(String bid) {
        return PAGE_CMP + "?" + PAGE_PARM_BID + "=" + bid;
    }

    @Override
    public String getPageName() {
        // live_detail is the key the factory registers this handler under.
        return CompPage_GoLivePage.PAGE_INDEX;
    }
}
