/*
 * Defines the contract between a chat screen and its presenter. The view attaches through
 * onViewAttached, then arguments and the conversation are set up. After that, messages flow in
 * through doReceiveMessage as batches of MessageOperation and go out through sendMessage and
 * doSendMessage. The nested IView is what the presenter calls back into to show history, scroll,
 * toast and reach the host activity. getSdpMessages exposes the bounded list that the adapter
 * renders.
 */
package com.torsavio.chatroom.core.im.presenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsavio.chatroom.core.im.bean.LimitList;
import com.torsavio.chatroom.impl.im.adapter.SmartLiveChatMessageAdapter;
import com.torsavio.chatroom.impl.im.widget.HawkingLiveChatPopNewMessage;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IChatFragmentPresenter {
    void onViewAttached(IView view);

    void onDestroy();

    void initArguments(Bundle bundle);

    void initConversation(String contactId);

    void afterInitConversation();

    void showForbiddenString();

    void checkConversation();

    void onFinished();

    /**
     * Loads an older page of messages; the outcome comes back through IView.addHistroyData,
     * hasNoHistroyData or getHistroyDataError.
     */
    void getHistroyMessage(int limit, int offset);

    void sendMessage(ISDPMessage message);

    void doSendMessage(ISDPMessage message);

    void doReceiveMessage(List<MessageOperation> message);

    void sendCtlMessage(String msgText);

    LimitList<ISDPMessage> getSdpMessages();

    IConversation getConversation();

    String getContactId();

    /**
     * Returning true means the message was handled separately and must not enter the normal send
     * or receive flow.
     */
    boolean specialProcess(ISDPMessage message);

    /**
     * Pairs a message with what happened to it, so one stream can carry sends, receipts, deletions
     * and recalls.
     */
    class MessageOperation {
        public ISDPMessage message;
        public MsgOperType operation;

        public MessageOperation(ISDPMessage message, MsgOperType operation) {
            this.message = message;
            this.operation = operation;
        }
    }

    enum MsgOperType {
        receive,
        status_change,
        delete,
        send,
        recalled,
    }

    interface IView {

        void addHistroyData(List<ISDPMessage> sdpMessages);

        void getHistroyDataError();

        void hasNoHistroyData();

        SmartLiveChatMessageAdapter getAdapter();

        LinearLayoutManager getLayoutManager();

        View.OnClickListener getOnTextClick();

        HawkingLiveChatPopNewMessage get_tv_new_message();

        boolean checkShowPopMessage();

        boolean IsPause();

        ListView getRvMessages();

        void setEditValue(String value);

        void toast(int message);

        Bundle getFragmentArguments();

        View getBottomView();

        FragmentActivity getHostActivity();
    }
}
