package com.nd.android.im.chatroom_sdk.sdk.interfaces.api;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;

import java.util.List;

import rx.Observable;

/**
 * 聊天室用户操作：成员、管理员、黑名单、邀请、踢人以及当前用户信息
 */
public interface IChatRoomUserOperator {
    Observable<IChatUser> getMyDetail();

    Observable<List<IChatRoomMember>> getOnlineMembers(String roomId, int offset, int count);

    Observable<List<IChatRoomMember>> getMemberInfo(String roomId, List<String> ids);

    Observable<List<IChatUser>> getUserInfo(List<String> ids);

    Observable<List<IChatUser>> getInvitationList(int count);

    Observable<Boolean> invite(String roomId, List<String> ids);

    Observable<List<IChatRoomMember>> getAdminList(String roomId, int offset, int count);

    Observable<List<IChatUser>> getBlacklist(String roomId, int offset, int count);

    Observable<List<Boolean>> deleteAdmin(String roomId, List<String> ids);

    Observable<List<Boolean>> deleteBlacklist(String roomId, List<String> ids);

    Observable<List<Boolean>> addAdmin(String roomId, List<String> ids);

    Observable<List<Boolean>> addBlacklist(String roomId, List<String> ids);

    Observable<List<Boolean>> kick(String roomId, List<String> ids);
}
