/*
 * Page entry named live that starts live playback in SmartLivePlayActivity for the broadcast id
 * given as the bid parameter. When the id is missing or empty, executeGoPage shows a short toast
 * instead of navigating. getPage wraps the player activity's class name, the same activity the
 * replay page uses.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 观看直播
 *
 */

public final class CompPage_LivePlay extends CompPage_Base {

    /**
     * 页面编号
     */
    public final String PAGE_LIVE_PLAY = "live";

    /**
     * 页面组件ID
     */
    private final String PAGE_LIVE_PLAY_ID = "cmp://com.nd.sdp.component.videolive/" + PAGE_LIVE_PLAY;

    /**
     * 直播ID
     */
    private static final String PAGE_PARM_BID = "bid";

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public String getPageName() {
        return PAGE_LIVE_PLAY;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(SmartLivePlayActivity.class.getName());
    }

    @Override
    protected void executeGoPage(Context context, PageUri pageUri) {

        // Starts empty so a null URI, a null map or a missing key all reach the emptiness check
        // below.
        String bid = "";
        if (null != pageUri && null != pageUri.getParam() && pageUri.getParam().containsKey(PAGE_PARM_BID)) {
            try {
                bid = pageUri.getParam().get(PAGE_PARM_BID);
            } catch (NumberFormatException e) {
                AppDebugUtils.loges(getClass().getSimpleName(), e);
            }
        }

        // TextUtils.isEmpty is true for both null and zero length, so a bid key mapped to null or
        // "" is rejected here and never reaches the player.
        if (TextUtils.isEmpty(bid)) {
            Toast.makeText(context, "bid can't empty!", Toast.LENGTH_SHORT).show();
            return;
        }

        //跳转
        SmartLivePlayActivity.startLivePlay(context, bid);
    }
}
