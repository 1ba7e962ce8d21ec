/*
 * Department group chat screen: the group fragment driven by a department group presenter.
 */
package com.nd.module_im.im.fragment.group;

import com.nd.module_im.im.presenter.impl.ChatFragment_DepartmentGroupPresenter;

/**
 * 部门群聊天页面
 */
public class ChatFragment_DepartmentGroup extends ChatFragment_Group {
    @Override
    protected void initPresenter() {
        mGroupPresenter = new ChatFragment_DepartmentGroupPresenter();
        mGroupPresenter.onViewAttached(this);
        // Attached first, then shared as the chat presenter.
        mChatPresenter = mGroupPresenter;
    }
}
