/*
 * Menu entries for a long-pressed chat room member share this base. onMenuClick screens each
 * click, and subclasses supply the title and the presenter action in _onMenuClick.
 */
package com.nd.android.im.chatroom_ui.view.menu.member.impl;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomMemberPresenter;
import com.nd.android.im.chatroom_ui.view.menu.member.IChatroomMemberLongClickMenu;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

abstract class ChatroomMemberLongClickMenu_Base implements IChatroomMemberLongClickMenu
{
    /**
     * Presenter that subclasses call to act on the member. It is set once, by the constructor.
     */
    IChatroomMemberPresenter mMemberPresenter;
    
    ChatroomMemberLongClickMenu_Base(IChatroomMemberPresenter presenter)
    {
        mMemberPresenter = presenter;
    }
    
    @Override
    public void onMenuClick(Context context, IChatRoomMember member)
    {
        // Does nothing without a context or a member, so _onMenuClick always gets both.
        if (context == null || member == null)
        {
            return;
        }
        // With no network the click ends with a toast and the action is never sent.
        if (!NetworkUtils.isNetworkAvaiable(context))
        {
            ToastUtils.display(context, R.string.chatroom_network_invalid);
            return;
        }
        _onMenuClick(context, member);
    }
    
    /**
     * Runs only after the context, member and network checks have passed.
     */
    abstract void _onMenuClick(Context context, IChatRoomMember member);
}
