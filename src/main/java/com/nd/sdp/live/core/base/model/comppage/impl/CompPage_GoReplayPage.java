/*
 * Page entry named replay_detail that opens replay playback in SmartLivePlayActivity for the
 * recording id given as the rid parameter. getFullCmp lets other code build the matching cmp
 * address, and executeGoPage reads the id back under the same key. getPage wraps the player
 * activity's class name, and the RBAC code is close_watch_replay.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 观看 回看
 */

public final class CompPage_GoReplayPage extends CompPage_Base {

    /**
     * 页面编号
     */
    private static final String PAGE_INDEX = "replay_detail";

    /**
     * 页面组件ID
     */
    private static final String PAGE_CHAT_ID = "cmp://com.nd.sdp.component.videolive/" + PAGE_INDEX;

    /**
     * 回看 ID
     */
    private static final String PAGE_PARM_RID = "rid";

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    @Override
    public String getPageName() {
        return PAGE_INDEX;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(SmartLivePlayActivity.class.getName());
    }

    @Override
    protected void executeGoPage(Context context, PageUri pageUri) {

        // Without a rid key nothing is launched at all, so opening the page without an id does
        // nothing.
        if (null != pageUri
                && null != pageUri.getParam()
                && pageUri.getParam().containsKey(PAGE_PARM_RID)) {
            // rid stays empty only if the lookup throws; a key present with a null value is passed
            // on to the player as null.
            String rid = "";
            try {
                rid = pageUri.getParam().get(PAGE_PARM_RID);
            } catch (NumberFormatException e) {
                AppDebugUtils.loges(getClass().getSimpleName(), e);
            }
            //跳转至观看回看页面
            SmartLivePlayActivity.startLiveReplay(context, rid);
        }
    }

    /**
     * 返回回看页面的完整 cmp 地址
     */
    public static String getFullCmp(String rid) {
        return PAGE_CHAT_ID + "?rid=" + rid;
    }

    @Override
    public String getRbacCode() {
        return "close_watch_replay";
    }
}
