/*
 * Room types with code 0 for anonymous and 1 for real-name. ChatRoomManagerFactory uses these
 * values as keys for its manager map.
 */
package com.nd.android.im.chatroom_sdk.sdk.enumConst;

/**聊天室类型*/
public enum ChatRoomType {
    ANONYMOUS(0),    //0匿名聊天室
    REAL_NAME(1);    //1实名聊天室

    int mValue;

    ChatRoomType(int value){
        mValue = value;
    }

    /**
     * Unknown codes fall back to ANONYMOUS.
     */
    public static ChatRoomType getType(int type){
        for(ChatRoomType chatRoomType:values()){
            if(chatRoomType.mValue==type){
                return chatRoomType;
            }
        }
        return ANONYMOUS;
    }

    public int getValue(){
        return mValue;
    }
}
