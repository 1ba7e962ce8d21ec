/*
 * Supplies the list of bottom-menu functions to show for a given conversation.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public interface IChatBottomFactory{
	public List<IBottomFunction> getMenus(IConversation conversation);
}
