/*
 * Copies the "lanRes" string from a forwarded header JSON onto the message as a language-resource
 * header and marks that header to be added on send.
 */
package com.nd.module_im.im.forward.impl;

import android.text.TextUtils;

import com.nd.module_im.im.forward.IAddMessageHeader;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_LanguageResource;

import org.json.JSONObject;

/**
 * 语言资源
 */
public class AddMessageHeader_LanRes implements IAddMessageHeader {

    @Override
    public void addHeader(ISDPMessage msg, JSONObject headerObj) {
        // optString yields "" when the key is absent, so a missing key creates no header.
        String lanRes = headerObj.optString("lanRes");
        if (!TextUtils.isEmpty(lanRes)) {
            MessageHeader_LanguageResource msgHead = msg.createHeader(MessageHeader_LanguageResource.class);
            msgHead.setValue(lanRes);
            msgHead.setAddOnSend(true);
        }
    }
}
