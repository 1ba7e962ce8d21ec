/*
 * Chat room fragment presenter contract that extends the common chat fragment presenter with
 * observing room info and restoring state from a Bundle, and gives the view callbacks for
 * after-login, toasts, closing and owner-dependent tips.
 */
package com.nd.android.im.chatroom_ui.presenter;

import android.os.Bundle;

import com.nd.module_im.im.presenter.ICommonChatFragmentPresenter;

public interface IChatFragment_ChatRoomPresenter extends ICommonChatFragmentPresenter {

    interface IView extends ICommonChatFragmentPresenter.IView{

        void afterLogin();

        void toast(int resid);

        void finishActivity();

        void initTipOperator(boolean isRoomOwner);
    }

    void observerRoomInfo();

    void onRestoreInstanceState(Bundle savedInstanceState);
}
