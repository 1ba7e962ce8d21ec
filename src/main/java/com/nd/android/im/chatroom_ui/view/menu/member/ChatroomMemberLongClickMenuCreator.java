/*
 * Collects the long-press actions allowed for one member, given the current user's role and the
 * clicked member's role. Callers chain the create*Item methods, each of which adds its menu only
 * when its role test passes and returns the same creator. The chain ends with create, which
 * returns the list in the order the items were added. Every menu receives the same member
 * presenter.
 */
package com.nd.android.im.chatroom_ui.view.menu.member;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomMemberPresenter;
import com.nd.android.im.chatroom_ui.view.menu.member.impl.ChatroomMemberLongClickMenu_GrantAdmin;
import com.nd.android.im.chatroom_ui.view.menu.member.impl.ChatroomMemberLongClickMenu_KickOut;
import com.nd.android.im.chatroom_ui.view.menu.member.impl.ChatroomMemberLongClickMenu_KickOutAndAddBlack;
import com.nd.android.im.chatroom_ui.view.menu.member.impl.ChatroomMemberLongClickMenu_RevokeAdmin;

import java.util.ArrayList;
import java.util.List;

class ChatroomMemberLongClickMenuCreator{

    private ChatRoomMemberRole mCurUserRole;
    private ChatRoomMemberRole mClickUserRole;

    private IChatroomMemberPresenter mMemberPresenter;

    private List< IChatroomMemberLongClickMenu> mMenus = new ArrayList<>();

    ChatroomMemberLongClickMenuCreator(IChatroomMemberPresenter memberPresenter, ChatRoomMemberRole curUserRole, ChatRoomMemberRole clickUserRole) {
        mMemberPresenter = memberPresenter;
        mCurUserRole = curUserRole;
        mClickUserRole = clickUserRole;
    }


    /**
     * 是否显示授予管理员的操作选项
     */
    ChatroomMemberLongClickMenuCreator createGrantAdminItem() {
        // Requires the current role value to reach OWNER's value and the clicked role value to be
        // below ADMIN's, so a member who is already ADMIN is not offered the grant.
        if (mCurUserRole.getValue() >= ChatRoomMemberRole.OWNER.getValue() &&
                mClickUserRole.getValue() < ChatRoomMemberRole.ADMIN.getValue()) {
            mMenus.add(new ChatroomMemberLongClickMenu_GrantAdmin(mMemberPresenter));
        }
        return this;
    }


    /**
     * 是否显示撤销管理员的操作选项
     */
    ChatroomMemberLongClickMenuCreator createRevokeAdminItem() {
        // Pairs with the grant check: revoke is offered only when the clicked member is exactly
        // ADMIN.
        if (mCurUserRole.getValue() >= ChatRoomMemberRole.OWNER.getValue() &&
                mClickUserRole == ChatRoomMemberRole.ADMIN) {
            mMenus.add(new ChatroomMemberLongClickMenu_RevokeAdmin(mMemberPresenter));
        }
        return this;
    }

    /**
     * 是否显示踢出群组聊天的操作选项
     */
    ChatroomMemberLongClickMenuCreator createKickOutItem() {
        // Kicking needs a role value strictly higher than the clicked member's; equal values, such
        // as two users with the same role, give no item.
        if (mCurUserRole.getValue() <= mClickUserRole.getValue()) {
            return this;
        }
        mMenus.add(new ChatroomMemberLongClickMenu_KickOut(mMemberPresenter));
        return this;
    }


    /**
     * 是否显示踢出群组聊天并加入黑名单的操作选项
     */
    ChatroomMemberLongClickMenuCreator createKickOutAndAddBlackLitItem() {
        if (mCurUserRole.getValue() <= mClickUserRole.getValue()) {
            return this;
        }
        mMenus.add(new ChatroomMemberLongClickMenu_KickOutAndAddBlack(mMemberPresenter));
        return this;
    }


    /**
     * Returns the internal list itself, not a copy.
     */
    public List<IChatroomMemberLongClickMenu> create() {
        return mMenus;
    }
}
