package com.nd.module_im.im.presenter.topMenu;

import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import java.util.List;

import rx.Observable;

/**
 * 会话界面顶部菜单的创建器
 */
public interface ITopMenuCreator {
    Observable<List<IChatTopMenu>> create();
}
