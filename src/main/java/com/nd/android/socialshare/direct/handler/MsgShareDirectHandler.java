/*
 * Asks the host app to send the share as a message by triggering the "share_message" event with
 * the title, content and target URL, then reports a "Message" click event.
 */
package com.nd.android.socialshare.direct.handler;

import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.direct.bean.ShareDirectHandlerParams;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 信息分享处理类
 */
public class MsgShareDirectHandler extends BaseShareDirectHandler {

    @Override
    protected void doShare(ShareDirectHandlerParams params) {
        ShareObject shareObject = params.getShareObject();

        //触发事件
        MapScriptable mapObj = new MapScriptable();
        // Unlike the Facebook, Messenger and Line handlers, this one has no support check, so the
        // event is triggered for every share.
        mapObj.put("share_title", shareObject.getTitle());
        mapObj.put("share_content", shareObject.getContent());
        mapObj.put("share_target_url", shareObject.getTargetUrl());
        AppFactory.instance().triggerEvent(params.getActivity(), "share_message", mapObj);

        ToolsUtil.sendClickEvent(params.getActivity(), "social_share_menu_itemClick", "Message", shareObject.getOptLocation());
    }
}
