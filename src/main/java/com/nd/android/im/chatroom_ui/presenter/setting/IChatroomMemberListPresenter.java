/*
 * Contract for a paged chat room member list. The view supplies its current members and the owner.
 * The presenter loads more members, or refreshes them and returns managers and ordinary members as
 * two separate lists.
 */
package com.nd.android.im.chatroom_ui.presenter.setting;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;

import java.util.List;

public interface IChatroomMemberListPresenter {
    boolean isRefreshing();

    void getMoreUserList(int memberCount);

    void refreshUserList();

    void doDestory();

    interface IView {

        List<IChatRoomMember> getCurMemberList();

        IChatRoomMember getOwner();

        void getMoreUserListSuccess(List<IChatRoomMember> data);

        void getMoreUserListFail(Throwable t);

        void refreshUserListSuccess(List<IChatRoomMember> managers, List<IChatRoomMember> members);

        void refreshUserListFail(Throwable t);
    }
}
