/*
 * Asks the host app to share through Messenger by triggering the "share_messenger" event with the
 * title, content and target URL, then reports a "Messenger" click event.
 */
package com.nd.android.socialshare.direct.handler;

import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.direct.bean.ShareDirectHandlerParams;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

public class MessengerShareDirectHandler extends BaseShareDirectHandler {
    private static final String TAG = "MessengerShareDirectHandler";

    @Override
    protected void doShare(ShareDirectHandlerParams params) {
        // This is gated on the same support flag as the Facebook handler. When it is off, nothing
        // is triggered or reported, though the completion callback still runs from the base class.
        if (!ShareComponent.isSupportFacebookMessengerShare()) {
            Logger.e(TAG, "messenger is not support");
            return;
        }
        ShareObject shareObject = params.getShareObject();
        MapScriptable param = new MapScriptable();
        param.put("share_title", shareObject.getTitle());
        param.put("share_content", shareObject.getContent());
        param.put("share_target_url", shareObject.getTargetUrl());
        AppFactory.instance().triggerEvent(params.getActivity(), "share_messenger", param);

        ToolsUtil.sendClickEvent(params.getActivity(), "social_share_menu_itemClick", "Messenger", shareObject.getOptLocation());
    }
}
