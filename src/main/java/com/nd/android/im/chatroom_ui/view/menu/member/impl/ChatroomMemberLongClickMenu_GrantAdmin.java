/*
 * Long-press menu entry that asks the presenter to grant administration to a chat room member,
 * once the base class has checked inputs and network.
 */
package com.nd.android.im.chatroom_ui.view.menu.member.impl;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomMemberPresenter;

public class ChatroomMemberLongClickMenu_GrantAdmin extends ChatroomMemberLongClickMenu_Base
{
    public ChatroomMemberLongClickMenu_GrantAdmin(IChatroomMemberPresenter presenter)
    {
        super(presenter);
    }
    
    @Override
    public String getMenuTitle(Context context)
    {
        // The title is a string resource resolved with the caller's context.
        return context.getString(R.string.chatroom_grant_administration);
    }
    
    @Override
    void _onMenuClick(final Context context, final IChatRoomMember member)
    {
        // The presenter does the actual grant. This entry passes the member through unchanged.
        mMemberPresenter.grantAdministration(member);
    }
}
