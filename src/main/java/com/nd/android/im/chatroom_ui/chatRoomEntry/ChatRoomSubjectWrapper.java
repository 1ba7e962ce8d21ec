/*
 * Pairs a ChatRoomSubject with a selected flag that the caller can change, so selection is tracked
 * outside the subject; the flag starts false.
 */
package com.nd.android.im.chatroom_ui.chatRoomEntry;

import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomSubject;

/**
 * 聊天室分类的封装类
 */

public class ChatRoomSubjectWrapper {

    private ChatRoomSubject mRoomSubject;
    private boolean isSelected;


    public ChatRoomSubjectWrapper(ChatRoomSubject subject) {
        mRoomSubject = subject;
    }

    public ChatRoomSubject getRoomSubject() {
        return mRoomSubject;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
