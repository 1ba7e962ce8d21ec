package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

/**
 * 通知自身模块发送后缀为.boxed格式的消息：box 为盒子消息的内容，发到 conversation_id 的会话，
 * 没有该会话时发到 URI 的会话（type 为 2 时是群，否则是个人），与 ReceiveEvent_SendMsgFromOtherModule 相同。
 * 树中没有哪个模块发出这个事件，事件名不知道，所以事件名为空：不向容器注册，经组件按处理方法名调用。
 */
public class ReceiveEvent_SendBoxMessageFromOtherModule extends ReceiveEvent_Base {
    private static final String METHOD_NAME = "sendBoxMessageFromOtherModule";

    private final static String KEY_BOX = "box";
    private final static String KEY_TYPE = "type";
    private final static String KEY_CONVID = "conversation_id";
    private final static String KEY_URI = "URI";

    public ReceiveEvent_SendBoxMessageFromOtherModule() {
        super("", METHOD_NAME, false);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        if (params == null || params.get(KEY_BOX) == null) {
            Logger.w("imComponent", " box is not exists");
            return null;
        }
        String uri = (String) params.get(KEY_URI);
        IConversation conversation = _IMManager.instance.getConversation((String) params.get(KEY_CONVID));
        if (conversation == null && !TextUtils.isEmpty(uri)) {
            EntityGroupType type = Integer.valueOf(2).equals(params.get(KEY_TYPE)) ? EntityGroupType.GROUP : EntityGroupType.P2P;
            conversation = _IMManager.instance.getConversation(uri, type);
        }
        if (conversation == null) {
            Logger.e("SendBoxMessage", "conversation fail: contactId = " + uri + ",convId = " + params.get(KEY_CONVID));
            return null;
        }
        conversation.sendMessage(MessageFactory.createBoxMessage(params.get(KEY_BOX).toString()).create());
        return null;
    }
}
