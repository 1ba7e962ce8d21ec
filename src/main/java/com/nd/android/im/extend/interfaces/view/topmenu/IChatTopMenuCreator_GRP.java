package com.nd.android.im.extend.interfaces.view.topmenu;

/**
 * 群聊天框头部菜单构造器 (no conversation: the same menus for every group)
 */
@SuppressWarnings("deprecation")
public interface IChatTopMenuCreator_GRP extends IChatTopMenuCreator {
}
