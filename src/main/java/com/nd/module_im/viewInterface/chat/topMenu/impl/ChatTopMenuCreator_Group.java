/*
 * Builds the same entries as the burn-message group creator: notice, forum only when
 * IMComConfig.isHasGroupForum() is true, then setting. The list is new per call and holds three or
 * two entries.
 */
package com.nd.module_im.viewInterface.chat.topMenu.impl;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenuCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊顶部菜单构造器，只供Module_IM内部使用
 */
public class ChatTopMenuCreator_Group implements IChatTopMenuCreator {
	@Override
	public List<IChatTopMenu> create() {
		List<IChatTopMenu> list = new ArrayList<>();
		
		list.add(new ChatTopMenu_GRP_Notice());
		if (IMComConfig.isHasGroupForum()) {
			list.add(new ChatTopMenu_GRP_Forum());
		}
		list.add(new ChatTopMenu_GRP_Setting());
		return list;
	}
}
