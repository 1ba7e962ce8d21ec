/*
 * Returns a new list holding only the group setting entry, so this chat type shows neither notice
 * nor forum, whatever the forum switch in IMComConfig says.
 */
package com.nd.module_im.viewInterface.chat.topMenu.impl;

import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenuCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 荐群聊天顶部菜单构造器，只供Module_IM内部使用
 */
public class ChatTopMenuCreator_RecommandGroup implements IChatTopMenuCreator {
	@Override
	public List<IChatTopMenu> create() {
		List<IChatTopMenu> list = new ArrayList<>();
		list.add(new ChatTopMenu_GRP_Setting());
		return list;
	}
}
