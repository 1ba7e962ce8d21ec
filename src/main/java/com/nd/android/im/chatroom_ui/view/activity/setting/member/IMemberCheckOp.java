/*
 * Callbacks a member list uses to report taps and ask whether a member is checked or forced
 * checked.
 */
package com.nd.android.im.chatroom_ui.view.activity.setting.member;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;

/**
 *@describe: 聊天室成员选择状态接口
 */
public interface IMemberCheckOp {
    void onMemberClick(IChatRoomMember member);

    boolean isMemberCheck(IChatRoomMember member);

    boolean isMemberForceCheck(IChatRoomMember member);
}
