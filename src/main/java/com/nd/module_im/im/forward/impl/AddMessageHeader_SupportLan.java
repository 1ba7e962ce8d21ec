/*
 * Copies the "supportLan" string from a forwarded header JSON onto the message as a
 * supported-language header and marks that header to be added on send.
 */
package com.nd.module_im.im.forward.impl;

import android.text.TextUtils;

import com.nd.module_im.im.forward.IAddMessageHeader;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_SupportLanguage;

import org.json.JSONObject;

/**
 * 支持语言
 */
public class AddMessageHeader_SupportLan implements IAddMessageHeader {

    @Override
    public void addHeader(ISDPMessage msg, JSONObject headerObj) {
        // An absent key gives "", so no header is created.
        String supportLan = headerObj.optString("supportLan");
        if (!TextUtils.isEmpty(supportLan)) {
            MessageHeader_SupportLanguage msgHead = msg.createHeader(MessageHeader_SupportLanguage.class);
            msgHead.setValue(supportLan);
            msgHead.setAddOnSend(true);
        }
    }
}
