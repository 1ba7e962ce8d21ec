/*
 * Contract between a chat room blacklist screen and its presenter. The presenter refreshes the
 * list or removes one user, and the view shows a requesting dialog and gets each result or error.
 */
package com.nd.android.im.chatroom_ui.presenter.setting;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;

import java.util.List;

public interface IChatroomBlackListPresenter {
    void refreshBlacklist();

    void deleteBlacklist(IChatUser blacklistMember);

    void doDestory();

    interface IView {

        void hideDialog();

        void showRequestingDialog();

        void refreshSuccess(List<IChatUser> data);

        void onRefreshFail(Throwable e);

        void deleteBlacklistSuccess(IChatUser blacklistMember);

        void deleteBlacklistFail(Throwable t);
    }
}
