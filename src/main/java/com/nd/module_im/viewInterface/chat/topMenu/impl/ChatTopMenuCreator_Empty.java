/*
 * Returns a new empty ArrayList on every call, so a caller can add to it without affecting later
 * results.
 */
package com.nd.module_im.viewInterface.chat.topMenu.impl;

import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenuCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 空菜单构造器
 */
public class ChatTopMenuCreator_Empty implements IChatTopMenuCreator {
	@Override
	public List<IChatTopMenu> create() {
		return new ArrayList<>();
	}
}
