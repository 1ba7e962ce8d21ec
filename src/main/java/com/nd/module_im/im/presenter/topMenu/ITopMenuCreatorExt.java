package com.nd.module_im.im.presenter.topMenu;

import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;

/**
 * 按会话创建顶部菜单
 */
public interface ITopMenuCreatorExt extends ITopMenuCreator {
    Observable<List<IChatTopMenu>> create(IConversation conversation);
}
