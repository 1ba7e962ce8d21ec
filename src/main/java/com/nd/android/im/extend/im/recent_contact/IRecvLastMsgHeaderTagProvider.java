package com.nd.android.im.extend.im.recent_contact;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Gives the tag shown before a conversation's last received message (e.g. "[someone @ you]"); found through
 * the service loader (Provider_IRecvLastMsgHeaderTagProvider).
 */
public interface IRecvLastMsgHeaderTagProvider {

    /**
     * @return the tag, or null when this provider has none for the message
     */
    MsgHeaderTag getMsgHeaderTag(Context context, ISDPMessage msg);
}
