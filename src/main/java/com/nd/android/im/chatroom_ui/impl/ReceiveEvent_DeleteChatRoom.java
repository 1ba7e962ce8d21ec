/*
 * Event handler that deletes the chat room named in the event data. It reads roomId and roomType,
 * picks the room manager for that type, and asks its operator to delete the room on the schedulers
 * applied by RxJavaUtils.applyDefaultSchedulers. On a true result it publishes the deletion
 * through RoomInfoChangedPublish and shows a toast; errors are only printed. The handler returns
 * null at once, before the deletion finishes.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.common.publish.RoomInfoChangedPublish;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.functions.Action1;

public class ReceiveEvent_DeleteChatRoom {
    private static final String HANDLE_DISMISS_CHAT_ROOM = "com.nd.social.im/dismiss_chatroom";

    public MapScriptable onRecieveEvent(final Context context, MapScriptable inDirect) {
        if (context == null || inDirect == null){
            return null;
        }

        final String roomId = CommonUtils.getStringFromMap(inDirect, "roomId");
        int roomType = CommonUtils.getIntFromMap(inDirect, "roomType");

        // roomType arrives as an int and is mapped by ChatRoomType.getType, so the event must
        // carry the numeric code the SDK uses for the room type.
        IChatRoomManager chatRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.getType(roomType));
        chatRoomManager.getChatRoomOperator().deleteChatRoom(roomId)
                .compose(RxJavaUtils.<Boolean>applyDefaultSchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // A false result leaves everything as it was; only a confirmed deletion
                        // notifies listeners and shows the toast.
                        if (aBoolean) {
                            RoomInfoChangedPublish.INSTANCE.notifyRoomDeleted(roomId);
                            ToastUtils.display(context, R.string.chatroom_room_kicked_destory);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        return null;
    }
}
