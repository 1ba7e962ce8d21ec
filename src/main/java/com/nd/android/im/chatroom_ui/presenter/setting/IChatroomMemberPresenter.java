/*
 * Contract for actions on one chat room member: granting or revoking administration, kicking out
 * and blacklisting. Each action has a success callback that receives the member acted on and a
 * failure callback that receives the error. The view can show and hide a requesting dialog around
 * these calls.
 */
package com.nd.android.im.chatroom_ui.presenter.setting;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;

public interface IChatroomMemberPresenter {
    void grantAdministration(IChatRoomMember member);
    void revokeAdministration(IChatRoomMember member);
    void kickOutMember(IChatRoomMember member);
    void addBlackList(IChatRoomMember member);

    void doDestory();

    interface IView {
        void showRequestingDialog();

        void hideDialog();

        void grantAdministrationSuccess(IChatRoomMember member);
        void grantAdministrationFail(Throwable t);

        void revokeAdministrationSuccess(IChatRoomMember member);
        void revokeAdministrationFail(Throwable t);

        void kickOutSuccess(IChatRoomMember member);
        void kickOutFail(Throwable t);

        void addBlackListSuccess(IChatRoomMember member);
        void addBlackListFail(Throwable t);
    }
}
