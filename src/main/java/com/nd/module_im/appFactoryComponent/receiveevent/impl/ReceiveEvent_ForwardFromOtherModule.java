/*
 * Handles the forward_from_other_module event. It rebuilds a message from the incoming map through
 * ChatForwardMessageManager and opens the contact picker to forward it. Nothing is returned to the
 * caller in any case.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.im.forward.ChatForwardMessageManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 其他模块转发类型消息
 */
@Deprecated
public class ReceiveEvent_ForwardFromOtherModule extends ReceiveEvent_Base {
    private static final String EVENT_FORWARD_FROM_OTHER_MODULE = "forward_from_other_module";
    private static final String DISPOSE_FORWARD_FROM_OTHER_MODULE = "forwardMessageFromOtherModule";

    public ReceiveEvent_ForwardFromOtherModule() {
        super(EVENT_FORWARD_FROM_OTHER_MODULE, DISPOSE_FORWARD_FROM_OTHER_MODULE, false);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable mapScriptable) {
        return forwardMessageFromOtherModule(context, mapScriptable);
    }


    /**
     * 其他模块转发类型消息
     *
     * @param context
     * @param mapScriptable：上一次储存的消息体
     * @return
     */
    private MapScriptable forwardMessageFromOtherModule(Context context, MapScriptable mapScriptable) {
        if (mapScriptable == null || mapScriptable.isEmpty()) {
            return null;
        }
        try {
            // The whole map goes to the forward manager. A null result means no message could be
            // built from it, and the picker is not opened.
            ISDPMessage oldMessage = ChatForwardMessageManager.INSTANCE.createMessageByForward(mapScriptable);
            if (oldMessage == null) {
                return null;
            }
            SelectContactManager.
                    startSelectContactActivityByForward(context, oldMessage, 2);
        } catch (Exception e) {
            // Failures while building the message or opening the picker are only printed.
            e.printStackTrace();
        }

        return null;
    }
}
