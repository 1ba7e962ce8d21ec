/*
 * Member roles with integer codes: 2 owner, 1 admin, 0 member.
 */
package com.nd.android.im.chatroom_sdk.sdk.enumConst;

//聊天室角色
public enum ChatRoomMemberRole {
    //所有者
    OWNER(2),
    //管理员
    ADMIN(1),
    //成员
    MEMBER(0);

    int mValue;

    ChatRoomMemberRole(int value){
        mValue = value;
    }

    /**
     * Any unmatched code, for example -1 or 3, falls back to MEMBER.
     */
    public static ChatRoomMemberRole getRole(int type){
        for(ChatRoomMemberRole role1:values()){
            if(role1.mValue==type){
                return role1;
            }
        }
        return MEMBER;
    }

    public int getValue(){
        return mValue;
    }
}
