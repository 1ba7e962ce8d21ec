/*
 * Wraps an IMConversationImpl_ChatRoom as the SDK-level chat-room conversation. Login, logout,
 * login status and member subscription calls are forwarded unchanged to that wrapped object.
 * History queries go through the base ConversationImpl and are then post-processed so each
 * returned message carries the chat-room decorator.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomLoginStatus;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.conversation.IConversation_ChatRoom;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExtManager;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

public class ConversationImpl_ChatRoom extends ConversationImpl<IMConversationImpl_ChatRoom> implements IConversation_ChatRoom {
    /**
     * The same object passed to the superclass; every login, logout and member call is delegated
     * to it.
     */
    private IMConversationImpl_ChatRoom mRoomConversation;

    public ConversationImpl_ChatRoom(IMConversationImpl_ChatRoom roomConversation) {
        super(roomConversation);
        mRoomConversation = roomConversation;
        // Extension data is keyed by the wrapped conversation's id, so the manager is created
        // after the wrapped object is stored.
        mExtManager = new ConversationExtManager(mRoomConversation.getConversationId());
    }

    @Override
    public Observable<ChatRoomLoginStatus> getLoginChatRoomObservable() {
        return mRoomConversation.getLoginChatRoomObservable();
    }

    @Override
    public void loginChatRoom() {
        mRoomConversation.loginChatRoom();
    }

    @Override
    public void loginChatRoom(String s) {
        mRoomConversation.loginChatRoom(s);
    }

    @Override
    public void logoutChatRoom() {
        mRoomConversation.logoutChatRoom();
    }

    @Override
    public Observable<IMConversationImpl_ChatRoom.IMemberNotify> subscribeChatRoomMembers() {
        return mRoomConversation.subscribeChatRoomMembers();
    }

    @Override
    public boolean isLoginSuccess() {
        return mRoomConversation.isLoginSuccess();
    }

    /**
     * Only logs the conversation id; no state changes here.
     */
    public void notifyLogout() {
        ChatLog.d("chatLog", "logoutChatRoom success:" + getConversationId());
    }

    @Override
    public MessageEntity getChatterEntity() {
        // Reads from the base class's conversation field rather than mRoomConversation.
        return mConversation.getChatterEntity();
    }

    @Override
    public Observable<IConversation.QueryHistoryResult> getHistoryMessages(long l, int i, int... types) {

        // flatMap re-emits each result after mutating its messages in place, so subscribers
        // receive the same result object with decorated messages.
        return super.getHistoryMessages(l, i, types).flatMap(new Func1<IConversation.QueryHistoryResult, Observable<IConversation.QueryHistoryResult>>() {
            @Override
            public Observable<IConversation.QueryHistoryResult> call(IConversation.QueryHistoryResult queryHistoryResult) {
                // A null message list is passed through unchanged.
                if (queryHistoryResult.messages != null) {
                    for (ISDPMessage msg: queryHistoryResult.messages) {
                        // Every history message is assumed to be an SDPMessageImpl; another type
                        // would throw ClassCastException inside the stream.
                        SDPMessageImpl message = (SDPMessageImpl)msg;
                        IMMessage imMessage = message.getMessage();
                        // A fresh decorator per message gives history items the same unsaved
                        // status and sender rules as live messages from ChatRoomMessageReceiver.
                        imMessage.setDecorator(new ChatRoomMessageDecorator(imMessage));

                        // Marks each message as not coming from search under the FROM_SEARCH key.
                        message.addExtValue("FROM_SEARCH", "false", false);
                    }
                }
                return Observable.just(queryHistoryResult);
            }
        });
    }
}
