/*
 * Room states, with 0 meaning open and 1 meaning closed.
 */
package com.nd.android.im.chatroom_sdk.sdk.enumConst;

/**聊天室状态*/
public enum  ChatRoomStatus {
    OPEN(0),
    CLOSED(1);

    int mValue;

    ChatRoomStatus(int value){
        mValue = value;
    }

    /**
     * Codes other than 0 and 1 read as OPEN.
     */
    public static ChatRoomStatus getStatus(int status){
        for(ChatRoomStatus chatRoomStatus:values()){
            if(chatRoomStatus.mValue==status){
                return chatRoomStatus;
            }
        }
        return OPEN;
    }

    public int getValue(){
        return mValue;
    }
}
