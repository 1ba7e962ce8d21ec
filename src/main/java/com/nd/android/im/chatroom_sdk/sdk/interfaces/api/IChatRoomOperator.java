package com.nd.android.im.chatroom_sdk.sdk.interfaces.api;

import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatHallNotice;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomInfo;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomNotice;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomSubject;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;

import java.util.List;

import rx.Observable;

/**
 * 聊天室操作：列表、详情、创建、修改、删除、封面、公告、主题、大厅公告和人数
 */
public interface IChatRoomOperator {
    Observable<List<IChatRoom>> getChatRoomList(int startPostion, int limit, ChatRoomCategory chatRoomCategory);

    Observable<IChatRoom> getChatRoomDetail(String roomId);

    Observable<IMConversationImpl_ChatRoom.IMemberNotify> getChatRoomMemberNotify(String roomId);

    Observable<IChatRoom> createChatRoom(ChatRoomInfo info);

    Observable<IChatRoom> modifyChatRoom(IChatRoom chatRoom);

    Observable<Boolean> deleteChatRoom(String roomId);

    Observable<Boolean> modifyCover(String roomId, String imagePath);

    Observable<List<ChatRoomNotice>> getNoticeList(String roomId, int offset, int limit);

    Observable<ChatRoomNotice> createNotice(String roomId, String content);

    Observable<ChatRoomNotice> modifyNotice(String roomId, String id, String content);

    Observable<Boolean> deleteNotice(String roomId, String id);

    Observable<List<ChatRoomSubject>> getSubjectList(int offset, int limit, String time);

    Observable<ChatHallNotice> getHallNotice();

    Observable<Integer> getChatRoomUserCount(String roomId);
}
