/*
 * Extends the chat presenter contract for chat rooms. It adds access to the room, a login step
 * whose outcome isLoginSuccess reports, a hook for meeting data and a way to replace the message
 * list. Its view adds callbacks for server status, member changes and forced logout.
 */
package com.torsavio.chatroom.core.im.presenter;

import com.torsavio.chatroom.impl.im.interfac.IMeetInterface;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IChatFragment_ChatRoomPresenter extends IChatFragmentPresenter {
    IChatRoom getChatRoom();

    boolean isLoginSuccess();

    void loginChatRoom();

    void setMeetInterface(IMeetInterface meetInterface);

    void setSdpMessages(List<ISDPMessage> sdpMessages);

    interface IView extends IChatFragmentPresenter.IView{
        void showNoChatServer();

        void showLoginingChatServer();

        void showLoginSuccessChatServer();

        void finishActivity();

        void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify notify);

        void showForceLoginout();
    }
}
