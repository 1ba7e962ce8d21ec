/*
 * Group chat fragment for recommended groups: creates that presenter, attaches this view, and
 * reuses it as the chat presenter.
 */
package com.nd.module_im.im.fragment.group;

import com.nd.module_im.im.presenter.impl.ChatFragment_RecommendGroupPresenter;

/**
 * 群聊Fragment
 */
public class ChatFragment_RecommendGroup extends ChatFragment_Group {

    @Override
    protected void initPresenter() {
        mGroupPresenter = new ChatFragment_RecommendGroupPresenter();
        mGroupPresenter.onViewAttached(this);
        this.mChatPresenter = mGroupPresenter;
    }
}
