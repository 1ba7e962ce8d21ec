/*
 * Room categories hot and new, each carrying its string code.
 */
package com.nd.android.im.chatroom_sdk.sdk.enumConst;

/** 聊天室分类*/
public enum ChatRoomCategory {
    HOT("hot"),NEW("new");

    String mValue;

    ChatRoomCategory(String value){
        mValue = value;
    }

    /**
     * Matching is exact. A null or unknown code, for example "top", falls back to HOT.
     */
    public static ChatRoomCategory getPolicy(String value) {
        for (ChatRoomCategory  chatRoomCategory : values()) {
            if (chatRoomCategory.mValue.equals(value)) {
                return chatRoomCategory;
            }
        }
        return HOT;
    }

    public String getValue(){
        return mValue;
    }
}
