package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

/**
 * 其他模块发送.boxed格式的消息：选择联系人后转发
 */
public class ReceiveEvent_SendBoxMessageFromOtherModule extends ReceiveEvent_Base {
    private static final String EVENT_SEND_BOX_MESSAGE = "im_event_send_box_message";
    private static final String DISPOSE_SEND_BOX_MESSAGE = "sendBoxMessageFromOtherModule";
    private static final String KEY_BOX = "box";

    public ReceiveEvent_SendBoxMessageFromOtherModule() {
        super(EVENT_SEND_BOX_MESSAGE, DISPOSE_SEND_BOX_MESSAGE, false);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        if (params == null || params.get(KEY_BOX) == null) {
            Logger.w("imComponent", "box message is not exists");
            return null;
        }
        String boxJson = params.get(KEY_BOX).toString();
        if (TextUtils.isEmpty(boxJson)) {
            return null;
        }
        try {
            ISDPMessage message = MessageFactory.createBoxMessage(boxJson).create();
            if (message != null) {
                SelectContactManager.startSelectContactActivityByForward(context, message, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
