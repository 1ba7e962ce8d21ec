/*
 * Contract for a user's chat room personal info: fetching it and changing the nickname or avatar,
 * each with success and failure callbacks. The avatar success callback carries no user, unlike the
 * nickname one.
 */
package com.nd.android.im.chatroom_ui.presenter.setting;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;

public interface IChatroomPersonalInfoPresenter {
    void getPersonalInfo();
    void modifyNickname(String nickname);
    void modifyAvatar(String avatar);

    void doDestory();

    interface IView {
        void getPersonalInfoSuccess(IChatUser info);
        void getPersonalInfoFail(Throwable e);

        void modifyNicknameSuccess(IChatUser user);
        void modifyNicknameFail(Throwable e);

        void modifyAvatarSuccess();
        void modifyAvatarFail(Throwable e);
    }
}
