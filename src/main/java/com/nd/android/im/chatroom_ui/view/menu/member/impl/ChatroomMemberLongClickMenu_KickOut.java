/*
 * Long-press menu entry that removes a chat room member through the presenter, after the base
 * class has checked for a null context, a null member and the network.
 */
package com.nd.android.im.chatroom_ui.view.menu.member.impl;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomMemberPresenter;

public class ChatroomMemberLongClickMenu_KickOut extends ChatroomMemberLongClickMenu_Base
{
    public ChatroomMemberLongClickMenu_KickOut(IChatroomMemberPresenter presenter)
    {
        super(presenter);
    }
    
    @Override
    public String getMenuTitle(Context context)
    {
        // The label comes from a string resource, so it follows the app's locale.
        return context.getString(R.string.chatroom_room_chat_out_of_room);
    }
    
    @Override
    void _onMenuClick(Context context, final IChatRoomMember member)
    {
        // Only delegates. Any confirmation or result handling belongs to the presenter.
        mMemberPresenter.kickOutMember(member);
    }
}
