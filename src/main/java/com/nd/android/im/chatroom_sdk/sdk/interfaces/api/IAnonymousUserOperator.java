package com.nd.android.im.chatroom_sdk.sdk.interfaces.api;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomUserGender;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;

import rx.Observable;

/**
 * 匿名聊天室的用户操作：匿名用户可修改自己的昵称、性别和头像
 */
public interface IAnonymousUserOperator extends IChatRoomUserOperator {
    Observable<IChatUser> modifyMyDetail(String name, ChatRoomUserGender gender);

    Observable<Boolean> modifyMyAvatar(String path);

    /**
     * 用户是否已设置过匿名信息
     */
    boolean isUserInfoSet(IChatUser user);
}
