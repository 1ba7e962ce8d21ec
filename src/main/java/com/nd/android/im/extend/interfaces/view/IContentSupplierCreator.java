/*
 * A factory for content suppliers that also checks whether a message is valid for it and reports
 * an integer priority.
 */
package com.nd.android.im.extend.interfaces.view;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IContentSupplierCreator {

    /**
     * 消息是否有效
     * @param sdpMessage
     * @return
     */
    boolean isValid(ISDPMessage sdpMessage);

    IContentSupplier create();

    int getPriority();
}
