/*
 * Binds the shared blacklist presenter to the anonymous chat-room type, so the base class looks up
 * its user operator through ChatRoomType.ANONYMOUS.
 */
package com.nd.android.im.chatroom_ui.presenter.setting.impl;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomBlackListPresenter;

public class ChatroomBlackListPresenter_Anonymous extends ChatroomBlackListPresenter_Base {
    public ChatroomBlackListPresenter_Anonymous(String chatroomId, IChatroomBlackListPresenter.IView view) {
        super(chatroomId, view);
    }

    @Override
    protected ChatRoomType getChatRoomType() {
        return ChatRoomType.ANONYMOUS;
    }
}
