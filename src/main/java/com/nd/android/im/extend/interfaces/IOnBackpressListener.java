package com.nd.android.im.extend.interfaces;

import com.nd.android.im.extend.interfaces.context.IChatContext;

/**
 * A chat-page extension asked first when the back key is pressed.
 */
public interface IOnBackpressListener {

    /**
     * @return true when the extension consumed the key
     */
    boolean onBackpress(IChatContext context);
}
