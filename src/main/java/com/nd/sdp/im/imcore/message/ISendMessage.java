package com.nd.sdp.im.imcore.message;

import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;

/**
 * A message that this client sends through the IM core.
 */
public interface ISendMessage extends IMessage {

    void setExtraMsg(String key, String value);
}
