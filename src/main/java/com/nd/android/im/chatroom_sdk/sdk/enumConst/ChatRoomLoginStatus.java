/*
 * Login states with integer codes: 0 success, 1 logging in, 2 fail, 3 unknown.
 */
package com.nd.android.im.chatroom_sdk.sdk.enumConst;

/**聊天室登陆状态*/
public enum ChatRoomLoginStatus {
    //登陆中
    LOGINING(1),
    //登陆成功
    SUCCESS(0),
    //登陆失败
    FAIL(2),
    //未知状态
    UNKNOWN(3),;

    private int mValue;
    /**
     * The message is mutable state on a shared enum constant, so a value set by one caller is seen
     * by every other caller.
     */
    private String mMessage;

    ChatRoomLoginStatus(int value){
        mValue = value;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public int getValue(){
        return mValue;
    }

    /**
     * Any unmatched code, for example 5, maps to UNKNOWN.
     */
    public static ChatRoomLoginStatus getType(int mValue){
        for(ChatRoomLoginStatus status:values()){
            if(status.getValue()==mValue){
                return status;
            }
        }
        return  UNKNOWN;
    }
}
