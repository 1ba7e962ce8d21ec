/*
 * Group chat fragment for normal groups: creates the normal group presenter, attaches this view,
 * and uses it as the chat presenter.
 */
package com.nd.module_im.im.fragment.group;

import com.nd.module_im.im.presenter.impl.ChatFragment_NormalGroupPresenter;

/**
 * 群聊Fragment
 */
public class ChatFragment_NormalGroup extends ChatFragment_Group {

    @Override
    protected void initPresenter() {
        mGroupPresenter = new ChatFragment_NormalGroupPresenter();
        mGroupPresenter.onViewAttached(this);
        this.mChatPresenter = mGroupPresenter;
    }
}
