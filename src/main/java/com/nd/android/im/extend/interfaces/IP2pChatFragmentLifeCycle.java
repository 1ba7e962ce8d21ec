package com.nd.android.im.extend.interfaces;

import com.nd.android.im.extend.interfaces.context.IContext;

/**
 * An extension of the one-to-one chat page, found through the service loader (Provider_IP2pChatFragmentLifeCycle).
 */
public interface IP2pChatFragmentLifeCycle<X extends IContext> extends IFragmentLifeCycle<X> {
}
