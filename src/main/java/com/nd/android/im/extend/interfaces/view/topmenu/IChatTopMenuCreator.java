package com.nd.android.im.extend.interfaces.view.topmenu;

import java.util.List;

/**
 * 聊天框头部菜单构造器
 */
@Deprecated
public interface IChatTopMenuCreator {
    /**
     * 创建菜单
     * @return
     */
    List<IChatTopMenu> create();
}
