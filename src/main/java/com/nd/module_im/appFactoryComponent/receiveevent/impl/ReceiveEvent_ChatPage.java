/*
 * Opens the chat activity on behalf of another module. It passes the received params straight to
 * ActivityUtil and returns null.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * des:跳转会话组件
 */

public class ReceiveEvent_ChatPage extends ReceiveEvent_Base
{
    private static final String HANDLE_CHAT_PAGE = "goChatPage";
    public ReceiveEvent_ChatPage(){
        // Registered with an empty event name; only the handler name is set.
        super("", HANDLE_CHAT_PAGE, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {

        ActivityUtil.gotoChatActivityFromOtherModule(context, params);

        return null;
    }
}
