/*
 * Asks the host app to share to Line by triggering the "share_line" event with the title, content
 * and target URL, then reports a "Line" click event.
 */
package com.nd.android.socialshare.direct.handler;

import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.direct.bean.ShareDirectHandlerParams;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

public class LineShareDirectHandler extends BaseShareDirectHandler {
    private static final String TAG = "LineShareDirectHandler";

    @Override
    protected void doShare(ShareDirectHandlerParams params) {
        // When Line sharing is not supported, nothing is triggered or reported, but the base class
        // still calls the completion callback after this returns.
        if (!ShareComponent.isSupportLineShare()) {
            Logger.e(TAG, "line is not support");
            return;
        }
        ShareObject shareObject = params.getShareObject();
        MapScriptable param = new MapScriptable();
        // These values already include any short URL and suffixes the base class applied.
        param.put("share_title", shareObject.getTitle());
        param.put("share_content", shareObject.getContent());
        param.put("share_target_url", shareObject.getTargetUrl());
        AppFactory.instance().triggerEvent(params.getActivity(), "share_line", param);

        ToolsUtil.sendClickEvent(params.getActivity(), "social_share_menu_itemClick", "Line", shareObject.getOptLocation());
    }
}
