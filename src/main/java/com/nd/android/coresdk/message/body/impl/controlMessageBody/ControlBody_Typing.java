package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import com.nd.android.coresdk.message.interfaces.INoNeedCache;
import com.nd.android.coresdk.message.messageSender.impl.DefaultMessageSender;

/**
 * "The other side is typing": only shown while it lasts, so it is sent even before a one-to-one
 * conversation has its id, and never stored.
 */
public class ControlBody_Typing extends ControlBody implements INoNeedCache {
    private static final long serialVersionUID = 1L;

    public ControlBody_Typing() {
        mControlType = "TYPING";
        mSender = new DefaultMessageSender();
    }
}
