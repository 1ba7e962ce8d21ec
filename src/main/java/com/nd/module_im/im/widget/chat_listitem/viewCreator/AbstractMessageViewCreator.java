/*
 * Base for view creators bound to one content type given at construction, accepting every message
 * of that type.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public abstract class AbstractMessageViewCreator implements IMessageViewCreator {

    private String mSupportContentType;

    public AbstractMessageViewCreator(String supportContentType) {
        mSupportContentType = supportContentType;
    }

    @Override
    public String getSupportContentType() {
        return mSupportContentType;
    }

    @Override
    public boolean isSupportMessage(ISDPMessage isdpMessage) {
        return true;
    }
}
