package com.nd.android.im.extend.interfaces;

import com.nd.android.im.extend.interfaces.context.IChatContext;

/**
 * Builds one chat menu item from the chat context on each call.
 */
public interface IChatMenuItemCreator {

    /**
     * 创建菜单对象
     * @param context Chat 的上下文对象
     * @return
     */
    IChatMenuItem create(IChatContext context);
}
