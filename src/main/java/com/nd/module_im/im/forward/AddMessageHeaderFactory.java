/*
 * A single enum instance holds a fixed list of four IAddMessageHeader implementations and applies
 * each one in turn to the same message and JSON object.
 */
package com.nd.module_im.im.forward;

import com.nd.module_im.im.forward.impl.AddMessageHeader_LanRes;
import com.nd.module_im.im.forward.impl.AddMessageHeader_LanTemp;
import com.nd.module_im.im.forward.impl.AddMessageHeader_Recievers;
import com.nd.module_im.im.forward.impl.AddMessageHeader_SupportLan;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

public enum  AddMessageHeaderFactory {


    INSTANCE;
    private List<IAddMessageHeader> mAddMessageHeaders = new ArrayList<>();
    AddMessageHeaderFactory() {
        // addHeader calls them in the order they are added here, so if two of them write the same
        // key in the JSONObject, the later one's value is what stays.
        mAddMessageHeaders.add(new AddMessageHeader_Recievers());
        mAddMessageHeaders.add(new AddMessageHeader_LanRes());
        mAddMessageHeaders.add(new AddMessageHeader_LanTemp());
        mAddMessageHeaders.add(new AddMessageHeader_SupportLan());
    }

    public void addHeader(ISDPMessage message, JSONObject o) {
        for (IAddMessageHeader addMessageHeader : mAddMessageHeaders) {
            addMessageHeader.addHeader(message,o);
        }
    }
}
