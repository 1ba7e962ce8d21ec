/*
 * Long-press menu entry whose action calls the presenter's blacklist method for the member. The
 * base class runs its null and network checks first.
 */
package com.nd.android.im.chatroom_ui.view.menu.member.impl;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomMemberPresenter;

public class ChatroomMemberLongClickMenu_KickOutAndAddBlack extends ChatroomMemberLongClickMenu_Base
{
    public ChatroomMemberLongClickMenu_KickOutAndAddBlack(IChatroomMemberPresenter presenter)
    {
        super(presenter);
    }
    
    @Override
    public String getMenuTitle(Context context)
    {
        // The title resource names both kicking out and blacklisting, but the click makes only the
        // single addBlackList call.
        return context.getString(R.string.chatroom_room_chat_out_and_add_black);
    }
    
    @Override
    void _onMenuClick(Context context, final IChatRoomMember member)
    {
        // A single presenter call. No separate kickOutMember call is made here.
        mMemberPresenter.addBlackList(member);
    }
}
