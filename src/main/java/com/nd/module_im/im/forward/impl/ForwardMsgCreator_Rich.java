/*
 * Builds a rich-text message from the forwarded "rich" string, returning null when that string is
 * empty or the literal "null".
 */
package com.nd.module_im.im.forward.impl;

import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import org.json.JSONObject;

/**
 * create富文本消息
 */
public class ForwardMsgCreator_Rich extends ForwardMsgCreator_Base {
    @Override
    public ISDPMessage createMessage(JSONObject jsonObject) {
        String richStr = jsonObject.optString("rich");
        if(textIsEmpty(richStr)){
            Logger.w("ForwardMsgCreator_Rich", "ForwardMsgCreator_Rich fail : text is empty");
            return null;
        }
        // The rich content goes to the SDK unchanged.
        return MessageFactory.createRichMessage(richStr).create();
    }
}
