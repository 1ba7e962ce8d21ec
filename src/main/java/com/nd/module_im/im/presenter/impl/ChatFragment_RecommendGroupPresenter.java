/*
 * A recommended-group chat presenter: it keeps the base group behaviour, uses the recommend-group
 * top menu and bottom functions, and reports GroupTag.RECOMMEND.
 */
package com.nd.module_im.im.presenter.impl;

import com.nd.module_im.im.presenter.bottomFunction.creator.RecommendGroupBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.RecommendGroupTopMenuCreator;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * 会话消息界面(推荐群中)
 */

public class ChatFragment_RecommendGroupPresenter extends ChatFragment_GroupPresenter {

    public ChatFragment_RecommendGroupPresenter() {
        super(RecommendGroupTopMenuCreator.class, RecommendGroupBottomFunctionCreator.class);
    }

    @Override
    public GroupTag getGroupTag(){
        return GroupTag.RECOMMEND;
    }
}
