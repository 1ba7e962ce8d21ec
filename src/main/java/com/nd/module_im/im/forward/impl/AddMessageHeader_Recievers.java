/*
 * Reads a comma-separated "Content-Receivers" string from the header JSON and sets it on the
 * message as a receiver header.
 */
package com.nd.module_im.im.forward.impl;

import android.text.TextUtils;

import com.nd.module_im.im.forward.IAddMessageHeader;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_Receiver;

import org.json.JSONObject;

/**
 * 接收者
 */
public class AddMessageHeader_Recievers implements IAddMessageHeader {

    @Override
    public void addHeader(ISDPMessage msg, JSONObject headerObj) {
        String recievers = headerObj.optString("Content-Receivers");
        if (!TextUtils.isEmpty(recievers)) {
            // Pieces are not trimmed, so "a, b" gives "a" and " b".
            String[] receiversArray = recievers.split(",");

            MessageHeader_Receiver msgHead = msg.createHeader(MessageHeader_Receiver.class);
            // A null header from createHeader is skipped, and unlike the other header adders this
            // one never calls setAddOnSend.
            if (msgHead != null)
                msgHead.setReceivers(receiversArray);
        }
    }
}
