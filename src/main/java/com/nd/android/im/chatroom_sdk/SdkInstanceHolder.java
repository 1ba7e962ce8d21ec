/*
 * Enum singleton that holds the lazily built transport operation; clear resets it and the
 * chat-room manager factory so the next getter call builds a new one.
 */
package com.nd.android.im.chatroom_sdk;

import com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerOperation.TransportOperation;
import com.nd.android.im.chatroom_sdk.interfaces.ITransportOperation;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.smartcan.appfactory.AppFactory;

public enum  SdkInstanceHolder
{
    INSTANCE;

    private ITransportOperation mTransportOperation;

    /**
     * Builds the TransportOperation on first use from the application context.
     */
    public ITransportOperation getTransportOperation() {
        if (mTransportOperation == null) {
            mTransportOperation = new TransportOperation(AppFactory.instance().getApplicationContext());
        }
        return mTransportOperation;
    }

    public void clear()
    {
        mTransportOperation = null;
        ChatRoomManagerFactory.INSTANCE.clear();
    }
}
