/*
 * Join policies: code 0 allows entry and code 1 denies it.
 */
package com.nd.android.im.chatroom_sdk.sdk.enumConst;

/**聊天室策略*/
public enum  ChatRoomPolicy {
    ACCEPTABLE(0),
    DENIED(1);

    int mValue;

    ChatRoomPolicy(int value){
        mValue = value;
    }

    /**
     * Unknown codes fall back to ACCEPTABLE, so they are treated the same as 0.
     */
    public static ChatRoomPolicy getPolicy(int status){
        for(ChatRoomPolicy chatRoomPolicys:values()){
            if(chatRoomPolicys.mValue==status){
                return chatRoomPolicys;
            }
        }
        return ACCEPTABLE;
    }

    public int getValue(){
        return mValue;
    }
}
