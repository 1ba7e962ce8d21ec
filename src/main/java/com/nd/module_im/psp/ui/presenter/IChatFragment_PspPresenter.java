/*
 * Declares the presenter for a one-to-one chat with an official account, adding IOA status
 * observer setup to the common chat presenter contract.
 */
package com.nd.module_im.psp.ui.presenter;

import com.nd.module_im.im.presenter.ICommonChatFragmentPresenter;

import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountMenu;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * PSP 单聊Presenter
 */
public interface IChatFragment_PspPresenter extends ICommonChatFragmentPresenter {
    /**
     * The view adds one hook to the common chat view: building the account's menu for a given
     * conversation.
     */
    interface IView extends ICommonChatFragmentPresenter.IView {

        /**
         * 初始化PSP菜单
         *
         * @param conversation
         * @param officialAccountMenus
         */
        void initPspMenuView(IConversation conversation, List<OfficialAccountMenu> officialAccountMenus);

    }

    /**
     * 初始化IOA状态监听器
     */
    void initIOAStatusObserver();
}
