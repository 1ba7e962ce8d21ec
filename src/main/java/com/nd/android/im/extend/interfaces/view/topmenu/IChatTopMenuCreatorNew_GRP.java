package com.nd.android.im.extend.interfaces.view.topmenu;

/**
 * 群聊天框头部菜单构造器 (Provider_IChatTopMenuCreatorNew_GRP)
 */
public interface IChatTopMenuCreatorNew_GRP extends IChatTopMenuCreatorNew {
}
