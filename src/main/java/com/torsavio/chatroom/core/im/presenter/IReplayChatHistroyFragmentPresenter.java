/*
 * Contract for a replay history screen: the presenter pages older messages and reports each batch,
 * the end of history or an error to the view.
 */
package com.torsavio.chatroom.core.im.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IReplayChatHistroyFragmentPresenter {
    void destroy();

    void getHistroyMessage(int limit, int offset);

    interface IView{

        void addHistroyData(List<ISDPMessage> list);

        void hasNoHistroyData();

        void getHistroyDataError();

    }

}
