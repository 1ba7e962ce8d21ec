package com.nd.android.coresdk.message.body.impl.systemMessageBody;

/**
 * Acts on one system message (a command of the "ntf/json" body) and says whether it is kept as a
 * message.
 */
public interface ISysMsgProcessor {
    void procBusiness();

    boolean needStore();
}
