package com.nd.module_im.viewInterface.chat.topMenu;

import java.util.List;

/**
 * 聊天顶部菜单构造器接口，只供Module_IM模块内部使用。
 * @See {@link ChatTopMenuType}
 */
@Deprecated
public interface IChatTopMenuCreator {
	/**
	 * 构造顶部菜单
	 * @return 返回顶部菜单列表。顺序与界面中显示的顺序相同
	 */
	List<IChatTopMenu> create();
}
