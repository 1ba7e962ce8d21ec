/*
 * Builds a folder-box message from the "box" string in forwarded JSON, returning null when that
 * string is absent or empty.
 */
package com.nd.module_im.im.forward.impl;

import android.text.TextUtils;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import org.json.JSONObject;

/**
 * create文件夹消息
 */
public class ForwardMsgCreator_Box extends ForwardMsgCreator_Base {

    @Override
    public ISDPMessage createMessage(JSONObject jsonObject){
        String boxJson = jsonObject.optString("box");
        if (TextUtils.isEmpty(boxJson)) {
            return null;
        }
        // The box string is handed to the SDK as is, with no parsing here.
        return MessageFactory.createBoxMessage(boxJson).create();
    }
}
