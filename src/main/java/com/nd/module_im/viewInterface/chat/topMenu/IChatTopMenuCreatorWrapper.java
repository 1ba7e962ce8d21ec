package com.nd.module_im.viewInterface.chat.topMenu;

/**
 * 其它组件提供的顶部菜单构造器（在manifest的meta-data中以"im_chat_top_menu_creator"注册），
 * 替换某种聊天的内置构造器
 */
public interface IChatTopMenuCreatorWrapper {
    /**
     * 构造器对应的聊天类型
     */
    ChatTopMenuType getType();

    IChatTopMenuCreator getCreator();
}
