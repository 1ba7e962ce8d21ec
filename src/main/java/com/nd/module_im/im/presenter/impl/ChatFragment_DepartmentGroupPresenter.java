/*
 * A department group chat presenter: it keeps the base group behaviour, uses the default group top
 * menu and the department bottom functions, and reports GroupTag.DEPARTMENT.
 */
package com.nd.module_im.im.presenter.impl;

import com.nd.module_im.im.presenter.bottomFunction.creator.DepartmentGroupBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.DefaultGroupTopMenuCreator;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * 会话消息界面(部门群中)
 */

public class ChatFragment_DepartmentGroupPresenter extends ChatFragment_GroupPresenter{

    public ChatFragment_DepartmentGroupPresenter() {
        super(DefaultGroupTopMenuCreator.class, DepartmentGroupBottomFunctionCreator.class);
    }

    @Override
    public GroupTag getGroupTag(){
        return GroupTag.DEPARTMENT;
    }
}
