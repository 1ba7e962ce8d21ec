/*
 * One action in a member's long-press menu: its title labels the dialog row, and onMenuClick runs
 * it for the clicked member.
 */
package com.nd.android.im.chatroom_ui.view.menu.member;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;

public interface IChatroomMemberLongClickMenu {

    /**
     * 获取Menu的标题
     */
    String getMenuTitle(Context ctx);

    /**
     * 点击条目的操作
     * @param clickUser 点击的用户
     */
    void onMenuClick(Context ctx, IChatRoomMember clickUser);
}
