/*
 * Builds chat header menu entries for one specific conversation, unlike the deprecated
 * IChatTopMenuCreator, whose create method takes no arguments.
 */
package com.nd.android.im.extend.interfaces.view.topmenu;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public interface IChatTopMenuCreatorNew {
    /**
     * 创建菜单
     * @param conversation 当前的session
     * @return
     */
    List<IChatTopMenu> create(IConversation conversation);
}
