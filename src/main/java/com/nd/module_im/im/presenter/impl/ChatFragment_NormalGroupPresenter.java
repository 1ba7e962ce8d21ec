/*
 * A plain group chat presenter that only chooses the default group top menu and the normal-group
 * bottom functions for the base class.
 */
package com.nd.module_im.im.presenter.impl;

import com.nd.module_im.im.presenter.bottomFunction.creator.NormalGroupBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.DefaultGroupTopMenuCreator;

/**
 * 会话消息界面(普通群中)
 */

public class ChatFragment_NormalGroupPresenter extends ChatFragment_GroupPresenter {

    public ChatFragment_NormalGroupPresenter() {
        super(DefaultGroupTopMenuCreator.class, NormalGroupBottomFunctionCreator.class);
    }
}
