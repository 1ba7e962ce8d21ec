package com.nd.android.im.extend.interfaces;

import com.nd.android.im.extend.interfaces.context.IContext;

/**
 * An extension of the group chat page, found through the service loader.
 */
public interface IGroupChatFragmentLifeCycle<X extends IContext> extends IFragmentLifeCycle<X> {
}
