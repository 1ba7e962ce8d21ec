/*
 * Contract for loading chat room members by offset and count, searching them by user name, and
 * quitting. The load callback returns the requested offset and count together with the list.
 */
package com.nd.android.im.chatroom_ui.presenter.setting;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;

import java.util.List;

public interface IMemberPresenter {

    void loadMember(int offset, int count);
    void quit();
    void search(String pInputUserName);

    interface IView {
        void onLoadMemberSucs(int offset, int count, List<IChatRoomMember> pIChatRoomMemberList);
        void onLoadMemberFaild(Throwable pE);

        void onSearchMemberSucs(List<IChatRoomMember> pIChatRoomMemberList);
        void onSearchMemberFaild(Throwable pE);
    }

}
