/*
 * Genders with codes 0 secret, 1 male and 2 female.
 */
package com.nd.android.im.chatroom_sdk.sdk.enumConst;

/**性别*/
public enum ChatRoomUserGender {
    SECRET(0),
    MALE(1),
    FEMALE(2);

    int mValue;

    ChatRoomUserGender(int value){
        mValue = value;
    }

    /**
     * Unmatched codes map to SECRET.
     */
    public static ChatRoomUserGender getGender(int gender){
        for(ChatRoomUserGender genders:values()){
            if(genders.mValue==gender){
                return genders;
            }
        }
        return SECRET;
    }

    /**
     * Returns the code as a string, so FEMALE gives "2".
     */
    public String getValue(){
        return mValue+"";
    }
}
