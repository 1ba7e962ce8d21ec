/*
 * Conversation kinds, each carrying a numeric code and a string tag.
 */
package com.elnerel.nd.social.avatarext;

public enum Type {

    /**
     * 单聊
     */
    P2P(0,"P2P"),
    /**
     * 群聊
     */
    GROUP(1,"GRP"),
    /**
     * 电话会议
     */
    CNF(2,"GRP"),
    /**
     * 聊天室
     */
    CHATROOM(3,"CHATROOM"),
    /**
     * 大群
     */
    BIG_CONV(6, "BIG_CONV");
    private int mValue;
    private String mStringValue;
    Type(int value,String stringValue){
        this.mValue = value;
        this.mStringValue = stringValue;
    }

    /**
     * Tags are not unique: GROUP and CNF both return "GRP", so a tag cannot identify a single
     * constant. The numeric codes are distinct but not contiguous, with no 4 or 5.
     */
    public String getTypeString(){
        return mStringValue;
    }

    public int getType(){
        return mValue;
    }
}
