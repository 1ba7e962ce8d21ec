/*
 * Contract for fetching the chat room hall notice: the view builds a preference key from a URI and
 * receives each notice to show.
 */
package com.nd.android.im.chatroom_ui.presenter.hall;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.sdk.bean.ChatHallNotice;

public interface IChatroomHallNoticePresenter {

    interface IView {
        String getPreferenceKey(String uri);

        void getNoticeSuccess(ChatHallNotice notice);
    }

    void getChatroomHallNotice(Context context);

    /**
     * Cancels any running fetch and detaches the view.
     */
    void destory();

}
