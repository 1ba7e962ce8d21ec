/*
 * Asks the host app to share to Facebook by triggering the "share_facebook" event with the title,
 * content and target URL, then reports a "Facebook" click event.
 */
package com.nd.android.socialshare.direct.handler;

import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.direct.bean.ShareDirectHandlerParams;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

public class FacebookShareDirectHandler extends BaseShareDirectHandler {
    private static final String TAG = "FacebookShareDirectHandler";

    @Override
    protected void doShare(ShareDirectHandlerParams params) {
        // This gate uses the same flag as the Messenger handler. When it is off, nothing is
        // triggered or reported, yet the base class still calls the completion callback
        // afterwards.
        if (!ShareComponent.isSupportFacebookMessengerShare()) {
            Logger.e(TAG, "facebook is not support");
            return;
        }
        ShareObject shareObject = params.getShareObject();
        MapScriptable param = new MapScriptable();
        param.put("share_title", shareObject.getTitle());
        param.put("share_content", shareObject.getContent());
        param.put("share_target_url", shareObject.getTargetUrl());
        AppFactory.instance().triggerEvent(params.getActivity(), "share_facebook", param);

        ToolsUtil.sendClickEvent(params.getActivity(), "social_share_menu_itemClick", "Facebook", shareObject.getOptLocation());
    }
}
