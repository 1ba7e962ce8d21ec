/*
 * Reasons a user is removed from a chat room, each tied to a code string.
 */
package com.nd.android.im.chatroom_sdk.sdk.enumConst;

/**
 * 被移除群聊天室原因
 */
public enum KickedReason {

    KICKED_BY_ADMIN("IMCORE/CR_KICKED_BY_ADMIN"),

    KICKED_BY_SELF("IMCORE/CR_KICKED_BY_SELF"),

    KICKED_BY_DESTORY("IMCORE/CR_KICKED_AS_CHATROOM_DESTROYED"),;

    private String mCode;

    KickedReason(String code){
        mCode = code;
    }

    /**
     * Null and unrecognised codes both resolve to KICKED_BY_ADMIN. Matching is exact and
     * case-sensitive.
     */
    public static KickedReason getReason(String code){
        if(code == null) return KICKED_BY_ADMIN;
        for(KickedReason kickedReason:values()){
            if(kickedReason.mCode.equals(code)){
                return kickedReason;
            }
        }
        return KICKED_BY_ADMIN;
    }
}
