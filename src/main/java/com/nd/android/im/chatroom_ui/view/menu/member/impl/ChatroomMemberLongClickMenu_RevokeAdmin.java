/*
 * Long-press menu entry that asks the presenter to revoke a member's administration. The base
 * class's null and network checks decide whether the call happens.
 */
package com.nd.android.im.chatroom_ui.view.menu.member.impl;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomMemberPresenter;

public class ChatroomMemberLongClickMenu_RevokeAdmin extends ChatroomMemberLongClickMenu_Base
{
    public ChatroomMemberLongClickMenu_RevokeAdmin(IChatroomMemberPresenter presenter)
    {
        super(presenter);
    }
    
    @Override
    public String getMenuTitle(Context context)
    {
        // Resolved from a string resource with the caller's context.
        return context.getString(R.string.chatroom_revoke_administration);
    }
    
    @Override
    void _onMenuClick(Context context, final IChatRoomMember member)
    {
        // The presenter is handed the member unchanged and performs the revoke.
        mMemberPresenter.revokeAdministration(member);
    }
}
