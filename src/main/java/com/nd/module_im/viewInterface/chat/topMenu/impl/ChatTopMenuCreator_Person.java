/*
 * Always returns four entries in a fresh list, ordered history, picture, file, setting, which is
 * their order in the menu; nothing here depends on configuration.
 */
package com.nd.module_im.viewInterface.chat.topMenu.impl;

import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenuCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人聊天顶部菜单构造器，只供Module_IM内部使用
 */
public class ChatTopMenuCreator_Person implements IChatTopMenuCreator {
	@Override
	public List<IChatTopMenu> create() {
		List<IChatTopMenu> list = new ArrayList<>();
		list.add(new ChatTopMenu_P2P_History());
		list.add(new ChatTopMenu_P2P_Picture());
		list.add(new ChatTopMenu_P2P_File());
		list.add(new ChatTopMenu_P2P_Setting());
		return list;
	}
}
