/*
 * Copies the "lanTemp" string from a forwarded header JSON onto the message as a language-template
 * header and marks that header to be added on send.
 */
package com.nd.module_im.im.forward.impl;

import android.text.TextUtils;

import com.nd.module_im.im.forward.IAddMessageHeader;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_LanguageTemplate;

import org.json.JSONObject;

/**
 * 语言模板
 */
public class AddMessageHeader_LanTemp implements IAddMessageHeader {

    @Override
    public void addHeader(ISDPMessage msg, JSONObject headerObj) {
        // An absent or empty "lanTemp" leaves the message without this header.
        String supportLan = headerObj.optString("lanTemp");
        if (!TextUtils.isEmpty(supportLan)) {
            MessageHeader_LanguageTemplate msgHead = msg.createHeader(MessageHeader_LanguageTemplate.class);
            msgHead.setValue(supportLan);
            msgHead.setAddOnSend(true);
        }
    }
}
